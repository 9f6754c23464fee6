package core;

import java.io.InputStream;

/**
 * The platform's side of the game: the device facts that analytics and events read (the Android
 * one is platform.DeviceInfo, reached through game.core.DeviceInfo.getInstance()).
 */
public interface Platform {

    /**
     * The device facts that analytics and events read, all served by one platform object.
     */
    interface PlatformInfo {
        String getOsVersion();

        String getAdvertisingId();

        boolean isLimitAdTrackingEnabled();

        String getAppVersion();

        int getConnectionType();

        String getPlatformName();

        String getInstallerPackage();

        String getBundleId();

        int getScreenWidth();

        int getScreenHeight();

        int getTotalMemoryMb();

        String getManufacturer();

        String getModel();

        void onReady();

        InputStream getInputStream(String fileName);
    }
}
