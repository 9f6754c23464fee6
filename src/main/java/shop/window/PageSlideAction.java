/*
 * Finishes a ScreenPager slide in two steps: mode 0 reposts itself as mode 1, and any other mode
 * swaps the pages.
 */
package shop.window;

import com.badlogic.gdx.Gdx;

/**
 * Page scrolling actions
 */
public final class PageSlideAction implements Runnable {
    public final int targetIndex;
    public final ScreenPager pager;
    public final int mode;

    public PageSlideAction(ScreenPager pager, int targetIndex, int mode) {
        this.mode = mode;
        this.pager = pager;
        this.targetIndex = targetIndex;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Finish the slide on the next frame
                Gdx.app.postRunnable(new PageSlideAction(pager, targetIndex, 1));
                break;
            default: {
                WindowBase[] pages = pager.pages;
                // Turns content back on for both pages, since slidePage turned it off for the
                // slide.
                pages[targetIndex].content.active = true;
                WindowBase current = pages[pager.currentPage];
                current.content.active = true;
                // The old page leaves the pager before currentPage is overwritten; then the target
                // is placed at the origin and its frame is removed.
                current.remove();
                pager.pages[pager.currentPage].unwrapFrame();
                pager.pages[targetIndex].setPosition(0, 0);
                pager.pages[targetIndex].unwrapFrame();
                pager.currentPage = targetIndex;
                pager.scrolling = false;
                break;
            }
        }
    }
}
