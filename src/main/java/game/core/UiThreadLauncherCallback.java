package game.core;

import com.match.three.game.AndroidLauncher;

public final class UiThreadLauncherCallback implements LauncherHolder.LauncherRef {
    public AndroidLauncher launcher;

    public UiThreadLauncherCallback(AndroidLauncher launcher) {
        this.launcher = launcher;
        // Construction alone schedules analytics setup, index 0, on the Android UI thread.
        launcher.runOnUiThread(new TimedAction(launcher, 0));
    }
}
