package platform.sdk;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkExtensionVersion {

    // Returns the ad services extension version, or 0 below API 30 or on failure
    @SuppressLint("WrongConstant")
    public static int getSdkExtensionVersion() {
        // SdkExtensions exists only from API 30, so older devices report 0.
        if (Build.VERSION.SDK_INT < 30) {
            return 0;
        }
        // Any failure in the lookup also yields 0 instead of propagating.
        try {
            return SdkExtensions.getExtensionVersion(1000000);
        } catch (Exception unused) {
            return 0;
        }
    }

}
