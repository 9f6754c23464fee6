package app.state;

/**
 * Global state of the running app.
 */
public final class AppState {
    /** The build flags last set by a SetAppBuildCommand. */
    public static int appBuild;
}
