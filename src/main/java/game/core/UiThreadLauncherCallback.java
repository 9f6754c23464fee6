package game.core;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.match.three.game.AndroidLauncher;

import app.util.EventParams;

public final class UiThreadLauncherCallback implements LauncherHolder.LauncherRef {
    public AndroidLauncher launcher;

    public UiThreadLauncherCallback(AndroidLauncher launcher) {
        this.launcher = launcher;
        // Construction alone schedules analytics setup, index 0, on the Android UI thread.
        launcher.runOnUiThread(new TimedAction(launcher, 0));
    }

    /** Sends a level or floor event (named by params) to Adjust. Runs on the UI thread. */
    public final void trackAdjEvent(EventParams params, String level, String floor) {
        AdjustEvent event = new AdjustEvent(params.name);
        event.addCallbackParameter("level", level);
        event.addCallbackParameter("floor", floor);
        Adjust.trackEvent(event);
    }

    /** Sends a booster event (named by params) to Adjust. Runs on the UI thread. */
    public final void trackAdjEvent(EventParams params, String boost) {
        AdjustEvent event = new AdjustEvent(params.name);
        event.addCallbackParameter("boost_name", boost);
        Adjust.trackEvent(event);
    }
}
