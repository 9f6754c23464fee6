package widgets;

/**
 * The application's UI manager slot (AppServices.uiManager); it holds no state of its own.
 */
public final class UiManager {

    /** Called as the menu is entered; the menu's fonts and atlases are already loaded by then. */
    public final void prepare() {
    }
}
