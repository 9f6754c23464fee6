/*
 * Keeps the platform launcher as a global reference that GameStats casts to
 * UiThreadLauncherCallback to reach the UI thread.
 */
package game.core;

public final class LauncherHolder {
    public static LauncherHolder.LauncherRef launcher;

    public interface LauncherRef {
    }

}
