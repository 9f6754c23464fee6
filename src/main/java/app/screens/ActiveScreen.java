package app.screens;

import game.core.AppServices;

/**
 * Tracks the most recently constructed instance in a static field so other code can ask whether
 * that screen is on display.
 */
public abstract class ActiveScreen extends StageScreen {
    public static ActiveScreen current;

    public ActiveScreen() {
        // The field is set at construction, not on show(). A screen that is built but never set
        // keeps isCurrent() false through the screen comparison.
        current = this;
    }

    public static boolean isCurrent() {
        if(current == null) {
            return false;
        } else {
            // Compares against the game's active screen, so an instance that is built but not yet
            // set returns false.
            return AppServices.instance.getScreen() == current;
        }
    }

    @Override
    public final void hide() {
        super.hide();
        // A screen built before this one was hidden (a level replayed from a level) stays current.
        if (current == this) current = null;
    }
}
