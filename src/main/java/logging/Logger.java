/*
 * Writes analytics set-up messages to Android's log under one fixed tag, at info or warning level.
 */
package logging;

import android.util.Log;

/**
 * Log lines of the analytics setup.
 */
public final class Logger {
    private static final String TAG = "GameAnalytics";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }
}
