/*
 * Reports Android device, app and advertising details through two platform interfaces, the second
 * set of methods mostly forwarding to the first. The constructor captures display metrics and
 * resolves the installer package once, using the install-source API on SDK 30 and above.
 * Advertising info is fetched lazily by whichever of getAdvertisingId or isLimitAdTrackingEnabled
 * runs first and then cached. Failures in the advertising and total-memory queries are recorded to
 * Crashlytics and turned into fallback values.
 */
package platform;

import android.app.ActivityManager;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.match.three.game.AndroidLauncher;

import java.io.InputStream;

import core.Platform;

public final class DeviceInfo implements Platform.PlatformInfo, game.core.DeviceInfo.PlatformInfo {
    public AndroidLauncher activity;
    public DisplayMetrics displayMetrics;
    public AdvertisingIdClient.Info adInfo;
    public String installerPackage;

    public DeviceInfo(AndroidLauncher activity) {
        this.activity = activity;
        displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        PackageManager packageManager = activity.getPackageManager();
        String packageName = activity.getPackageName();
        try {
            // getInstallSourceInfo exists only from SDK 30; older devices use
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= 30) {
                InstallSourceInfo installSourceInfo = packageManager.getInstallSourceInfo(packageName);
                if (installSourceInfo != null) {
                    installerPackage = installSourceInfo.getInstallingPackageName();
                }
            } else {
                installerPackage = packageManager.getInstallerPackageName(packageName);
            }
        } catch (Exception e) {
            // "not_found" means the lookup threw, while "no_source" below means it returned no
            // package, including a null InstallSourceInfo.
            installerPackage = "not_found";
        }
        if (installerPackage == null) {
            installerPackage = "no_source";
        }
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getAdvertisingId() {
        // AdvertisingIdClient.getAdvertisingIdInfo is a blocking call; a failed fetch leaves
        // adInfo null, so the next call tries again.
        if (adInfo == null) {
            synchronized (this) {
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
        // "error" means no advertising info could be fetched, "none" that the info carried a null
        // id.
        String id = "error";
        if (adInfo != null) {
            id = adInfo.getId();
            if (id == null) id = "none";
        }
        return id;
    }

    @Override
    public boolean isLimitAdTrackingEnabled() {
        if (adInfo == null) {
            synchronized (this) {
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
        // Reports false whenever the advertising info could not be fetched.
        boolean limit = false;
        if (adInfo != null) {
            limit = adInfo.isLimitAdTrackingEnabled();
        }
        return limit;
    }

    @Override
    public String getAppVersion() {
        return "1.1.9";
    }

    @Override
    public int getConnectionType() {
        // Reads the type that NetworkStatusListener stores on the activity.
        return activity.connectionType;
    }

    @Override
    public String getPlatformName() {
        return "android";
    }

    @Override
    public String getInstallerPackage() {
        return installerPackage;
    }

    @Override
    public String getBundleId() {
        return activity.getPackageName();
    }

    @Override
    public int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    @Override
    public int getTotalMemoryMb() {
        int mem = 0;
        try {
            // "activity" is the value of Context.ACTIVITY_SERVICE.
            ActivityManager activityManager = (ActivityManager) activity.getSystemService("activity");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            long totalMemory = memoryInfo.totalMem;
            // Bytes to megabytes, e.g. 3221225472 / 1048576 = 3072; 0 is returned if the query
            // throws.
            mem = (int) (totalMemory / (1024 * 1024));
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return mem;
    }

    @Override
    public void onReady() {

    }

    @Override
    public InputStream getInputStream(String fileName) {
        // getIdentifier returns 0 when no raw resource has that name, and openRawResource then
        // throws Resources.NotFoundException.
        int id = activity.getResources().getIdentifier(fileName, "raw", activity.getPackageName());
        return activity.getResources().openRawResource(id);
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    // game.core.DeviceInfo.PlatformInfo, the game's platform view of the same device

    @Override
    public String getDeviceName() {
        return Build.DEVICE;
    }

    @Override
    public boolean isTrackingLimited() {
        return isLimitAdTrackingEnabled();
    }

    @Override
    public String getPlatformType() {
        return getPlatformName();
    }

    @Override
    public int getBatteryLevel() {
        BatteryManager battery = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        // Remaining battery as a percentage; the system may return Integer.MIN_VALUE where the
        // property is unsupported.
        return battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    @Override
    public int getNetworkType() {
        return getConnectionType();
    }

    @Override
    public String getBuildId() {
        return Build.ID;
    }

    @Override
    public int getMemoryClass() {
        // The per-app heap limit in megabytes, unlike getTotalMemoryMb, which gives device RAM.
        return ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }

    @Override
    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    @Override
    public void initialize() {
        onReady();
    }
}
