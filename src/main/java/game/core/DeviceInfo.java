/*
 * Static access point for device details. getPlatform returns the platform field, falling back on
 * first use to a DesktopPlatform that opens files through its resolver and answers every query
 * with a fixed value; openStream reads through whichever platform that yields. The instance field,
 * of another PlatformInfo type, is separate and only returned by getInstance.
 */
package game.core;

import com.applovin.exoplayer2.m.t_2;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

import java.io.InputStream;

public final class DeviceInfo {

    public static PlatformInfo platform;
    public static DesktopPlatform defaultPlatform = new DesktopPlatform(new t_2(22));

    /** The device's details for analytics and events (the Android platform.DeviceInfo), set at start. */
    public static core.Platform.PlatformInfo instance;

    public static core.Platform.PlatformInfo getInstance() {
        return instance;
    }

    public static final InputStream openStream(String s) {
        return getPlatform().getInputStream(s);
    }

    /**
     * Assigning platform before the first call picks the implementation; assigning it afterwards
     * still replaces the fallback for later calls.
     */
    public static PlatformInfo getPlatform() {
        if (platform == null) {
            platform = defaultPlatform;
        }
        return platform;
    }

    public interface PlatformInfo {
        String getDeviceName();

        String getAdvertisingId();

        boolean isTrackingLimited();

        String getPlatformType();

        int getBatteryLevel();

        int getNetworkType();

        String getBuildId();

        InputStream getInputStream(String p0);

        String getManufacturer();

        String getModel();

        String getAppVersion();

        int getMemoryClass();

        int getSdkVersion();

        void initialize();
    }

    public static final class DesktopPlatform implements PlatformInfo {
        public FileHandleResolver resolver;

        public DesktopPlatform(t_2 resolver) {
            this.resolver = resolver;
        }

        @Override
        public final InputStream getInputStream(String path) {
            // The path is resolved by the resolver given at construction; libGDX's FileHandle.read
            // throws a GdxRuntimeException if the file cannot be opened.
            FileHandle fileHandle = this.resolver.resolve(path);
            return fileHandle.read();
        }


        @Override
        public final String getBuildId() {
            // Fixed answers: no device, battery or network data is read on this platform.
            return "Unknown";
        }

        @Override
        public final String getManufacturer() {
            return "Unknown(Editor)";
        }

        @Override
        public final String getModel() {
            return "Unknown(Editor)";
        }

        @Override
        public final String getDeviceName() {
            return "Unknown";
        }

        @Override
        public final int getSdkVersion() {
            return 1;
        }

        @Override
        public final int getMemoryClass() {
            return 0;
        }

        @Override
        public final String getAdvertisingId() {
            return "Mockupu advertising id";
        }

        @Override
        public final boolean isTrackingLimited() {
            return false;
        }

        @Override
        public final String getPlatformType() {
            return "desktop";
        }

        @Override
        public final int getBatteryLevel() {
            return 0;
        }

        @Override
        public final int getNetworkType() {
            return 0;
        }

        @Override
        public final void initialize() {
        }

        @Override
        public final String getAppVersion() {
            return "1";
        }
    }

}
