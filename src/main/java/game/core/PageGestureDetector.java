/*
 * Turns horizontal flings into page changes on a MainPager, which the casts require to be a
 * ScreenPager. Flings act only when no popup is open and a GameScreen exists: a mostly horizontal
 * fling with positive velocityX goes back one page and a negative one goes forward, unless the
 * pager is scrolling or already at that end.
 */
package game.core;

import com.badlogic.gdx.input.GestureDetector;
import app.game.GameScreen;
import app.popup.PopupManager;
import shop.window.MainPager;
import shop.window.ScreenPager;

public final class PageGestureDetector extends GestureDetector {

    public PageGestureDetector(MainPager mainPager) {
        super(new FlingListener(mainPager));
    }

    public static final class FlingListener extends GestureAdapter {

        public NavigationTarget target;

        public FlingListener(MainPager target) {
            this.target = target;
        }

        @Override
        public final boolean fling(float velocityX, float velocityY, int button) {
            if (PopupManager.getInstance().getCount() == 0) {
                GameScreen screen = GameScreen.instance;
                if (screen != null) {
                    screen.levelUi.getClass();
                    // Horizontal flings switch to the previous or next page
                    if (Math.abs(velocityX) > Math.abs(velocityY)) {
                        if (velocityX > 0.0f) {
                            // Example: on page 0 a rightward fling does nothing; on page 2 of 4 it
                            // calls onPageChange(1).
                            if (!((ScreenPager) target).scrolling && ((ScreenPager) target).currentPage > 0) {
                                int n = ((ScreenPager) target).currentPage - 1;
                                ((ScreenPager) target).onPageChange(n);
                            }
                        } else if (!((ScreenPager) target).scrolling && ((ScreenPager) target).currentPage < ((ScreenPager) target).pages.length - 1) {
                            int n = ((ScreenPager) target).currentPage + 1;
                            ((ScreenPager) target).onPageChange(n);
                        }
                    } else if (velocityY > 0.0f) {
                        target.getClass();
                    }
                }
            }
            // The result of GestureAdapter's fling is returned, so the page change does not mark
            // the gesture as handled.
            return super.fling(velocityX, velocityY, button);
        }
    }

    public interface NavigationTarget {

    }

}
