package shop.window;

import app.ui.menu.BottomMenuBar;

/**
 * Parameters of one page in the pager
 */
public final class ScreenPageConfig implements Caches {
    /**
     * 0 selects the shop page, 1 the main page and any other value the leaderboard.
     */
    public final int index;
    public final BottomMenuBar screen;

    public ScreenPageConfig(BottomMenuBar parentScreen, int index) {
        this.index = index;
        this.screen = parentScreen;
    }

}
