/*
 * Acts as the timestamp clock, reading elapsed realtime since boot for both nowMillis and stamp.
 * stamp also fills a TimeStamp with wall time and the app's elapsed time and stage. On API 24 and
 * up it adds the device boot count, read from global settings and cached.
 */
package game.core;

import android.app.Activity;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

public final class SessionInfoCollector implements TimeStamp.Clock {

    /** Activity used to read the boot count. */
    public Activity activity;

    /** Boot count value. */
    public int bootCount;

    /** Whether the boot count was read. */
    public boolean bootCountRead;

    /**
     * Init.
     *
     * @param activity activity used to read the boot count
     */
    public SessionInfoCollector(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final long nowMillis() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public final void stamp(TimeStamp timeStamp) {
        timeStamp.wallTimeMillis = System.currentTimeMillis();
        timeStamp.nanoTime = SystemClock.elapsedRealtime();
        timeStamp.elapsed = AppServices.elapsedTime;
        timeStamp.stage = AppServices.currentStage;

        if (Build.VERSION.SDK_INT >= 24) {
            try {
                // The flag is set before reading, so the read is tried once only; a missing
                // setting leaves the count at 0, and stamps then carry no boot count.
                if (!bootCountRead) {
                    bootCountRead = true;
                    bootCount = Settings.Global.getInt(activity.getContentResolver(), "boot_count");
                }
                if (bootCount > 0) {
                    timeStamp.active = true;
                    timeStamp.variant = bootCount;
                }
            } catch (Settings.SettingNotFoundException ignored) {
            }
        }
    }
}
