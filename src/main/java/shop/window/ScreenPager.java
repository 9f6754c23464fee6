/*
 * Holds one page per config, side by side, and slides between them. Pages are built lazily: only
 * the default page 1 exists after construction, and createPage builds the others on first visit.
 * slidePage animates both pages for 0.7 s and queues a PageSlideAction, which finishes the switch
 * and clears scrolling.
 */
package shop.window;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.render.ScaleTransformActor;
import app.ui.widgets.WidgetRegistry;
import game.core.Display;
import game.core.PageGestureDetector;

/**
 * A container for child pages that slides between them.
 */
public class ScreenPager extends ScaleTransformActor implements PageGestureDetector.NavigationTarget {
    public WindowBase[] pages;
    public Caches[] pageConfigs;
    public boolean scrolling = false;
    public int currentPage;

    public int defaultPage;

    public ScreenPager(Caches[] caches) {
        super(1);
        pageConfigs = caches;

        defaultPage = 1;
        pages = new WindowBase[caches.length];
        createPage(1);
        pages[defaultPage].setPosition(0, 0);
        pages[defaultPage].unwrapFrame();
        currentPage = defaultPage;
        // The width covers all pages laid out in a row.
        setSize(Display.getWidth() * caches.length, Display.getHeight());
    }

    public final void createPage(int id) {
        if (pages[id] == null) {
            ScreenPageConfig config = (ScreenPageConfig) pageConfigs[id];
            // config.index picks the screen type; any value other than 0 or 1 makes a leaderboard.
            pages[id] = switch (config.index) {
                case 0 -> new ShopWindow(config.screen);
                case 1 -> new MainScreen(config.screen);
                default -> new LeaderboardScreen();
            };
            addActor(pages[id]);
        }
    }

    public final void slidePage(float offset, int index) {
        createPage(index);
        pages[index].reset2();
        pages[index].act(0);
        // The incoming page starts one offset away on the opposite side, so moving both pages by
        // offset brings it to the origin.
        pages[index].setX(-offset);

        // Removing and re-adding the page moves it to the end of the child list, so it draws above
        // the current page.
        pages[index].remove();
        addActor(pages[index]);

        pages[index].wrapInFrame();

        pages[index].content.active=false;
        pages[currentPage].content.active=false;

        scrolling = true;
        pages[currentPage].addAction(Actions.moveBy(offset, 0, 0.7f, Interpolation.fade));
        pages[index].addAction(Actions.sequence(
                Actions.moveBy(offset, 0, 0.7f, Interpolation.fade),
                Actions.run(new PageSlideAction(this, index, 0))
        ));
    }

    // Implemented by subclasses
    public void onPageChange(int index) {
        throw new NullPointerException();
    }

    @Override
    public final void reset() {
        for (int i = 0; i < pages.length; i++) {
            WidgetRegistry p = pages[i];
            // Pages never visited are still null and are skipped.
            if (p != null) p.reset();
        }
    }

}
