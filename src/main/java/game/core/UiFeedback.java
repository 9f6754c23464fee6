package game.core;

/**
 * Feedback the interface gives on its own events: a popup coming up plays the woosh sound.
 */
public final class UiFeedback {
    /**
     * One shared instance; the class holds no state.
     */
    public static final UiFeedback instance = new UiFeedback();

    public final void onPopupShown() {
        EventTracker.track(39);
    }
}
