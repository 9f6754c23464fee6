/*
 * A LogSink that hands analytics and crash reporting to the Android UI thread. Each interface
 * method wraps its arguments in a Runnable and posts it with launcher.runOnUiThread, so the method
 * returns without running the work itself. User ids and the fixed crash message go through
 * AnalyticsTask codes 0 and 1. Events, event lists and user properties go through i0_2 with codes
 * 20, 19 and 18, and exceptions go through d with code 29. toBundle turns EventParams into an
 * Android Bundle.
 */
package game.core;

import android.os.Bundle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.match.three.game.AndroidLauncher;

import app.util.EventParams;

public final class GameBridge implements FirebaseLogs.LogSink {
    public AndroidLauncher launcher;

    public GameBridge(AndroidLauncher launcher) { this.launcher = launcher; }

    /**
     * Each entry is copied by its runtime type. Types with no branch, such as Float, are dropped
     * silently, and a null value becomes a null string. If anything throws, the exception goes to
     * Crashlytics and the entries copied so far are still returned.
     */
    public static Bundle toBundle(EventParams params) {
        Bundle bundle = new Bundle();
        try {
            for (int i = 0; i < params.size; ++i) {
                Object value = params.valueAt(i);
                String key = params.keyAt(i);
                if (value == null) bundle.putString(key, null);
                else if (value instanceof Boolean) bundle.putBoolean(key, (Boolean)value);
                else if (value instanceof Integer) bundle.putInt(key, (Integer)value);
                else if (value instanceof Long) bundle.putLong(key, (Long)value);
                else if (value instanceof Double) bundle.putDouble(key, (Double)value);
                else if (value instanceof String) bundle.putString(key, (String)value);
                else if (value instanceof boolean[]) bundle.putBooleanArray(key, (boolean[]) value);
                else if (value instanceof int[]) bundle.putIntArray(key, (int[])value);
                else if (value instanceof long[]) bundle.putLongArray(key, (long[])value);
                else if (value instanceof double[]) bundle.putDoubleArray(key, (double[]) value);
                else if (value instanceof String[]) bundle.putStringArray(key, (String[])value);
            }
        } catch(Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return bundle;
    }

    @Override
    public final void setUserId(String id) {
        launcher.runOnUiThread(new AnalyticsTask(id, 0));
    }

    @Override
    public final void logEvent(EventParams eventParams) {
        launcher.runOnUiThread(new com.applovin.impl.sdk.utils.i0_2(20, this, eventParams));
    }

    @Override
    public final void logEvents(EventParams... params) {
        launcher.runOnUiThread(new com.applovin.impl.sdk.utils.i0_2(19, this, params));
    }

    @Override
    public final void setUserProperties(String[]... params) {
        launcher.runOnUiThread(new com.applovin.impl.sdk.utils.i0_2(18, this, params));
    }

    @Override
    public final void logException(Throwable throwable) {
        launcher.runOnUiThread(new androidx.appcompat.widget.d(throwable, 29));
    }

    @Override
    public final void logCrashMessage() {
        // Code 1 logs this text to Crashlytics through a nested code-2 task.
        launcher.runOnUiThread(new AnalyticsTask("Level started while gameRoundId wasn't reset after last level end", 1));
    }
}
