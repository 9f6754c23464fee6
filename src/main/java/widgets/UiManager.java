package widgets;

/**
 * The application's UI manager slot (AppServices.uiManager); it holds no state of its own.
 */
public final class UiManager {
}
