// Stand-in for DivKit's internal log: writes to the Android log when that tag's debug level is on.
package com.yandex.div.internal;

public final class Log {
    private static final String TAG = "DivKit";

    public static boolean isEnabled() {
        return android.util.Log.isLoggable(TAG, android.util.Log.DEBUG);
    }

    public static void e(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
