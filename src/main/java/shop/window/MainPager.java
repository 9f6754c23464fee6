/*
 * Index 0 is the shop, 1 the main screen and 2 the leaderboard, as mapped by
 * ScreenPager.createPage. A page change slides toward the target and moves the selection in the
 * bottom menu.
 */
package shop.window;

import app.game.GameScreen;
import app.popup2.JumpingTextAlert;
import app.ui.menu.BottomMenuBar;
import game.core.Display;
import leaderboard.LeaderBoardContest;

/**
 * The pager is responsible for switching between the shop, main menu, and leaderboard screens
 */
public final class MainPager extends ScreenPager {

    public PageChangeListener parentScreen;

    public MainPager(BottomMenuBar parentScreen, PageChangeListener parentScene) {
        super(new Caches[]{
                new ScreenPageConfig(parentScreen, 0),
                new ScreenPageConfig(parentScreen, 1),
                new ScreenPageConfig(parentScreen, 2)
        });
        this.parentScreen = parentScene;
        // Starts offset by the side and bottom padding, so the home page fills the visible screen.
        setPosition(-Display.width, -Display.height);
    }

    @Override
    public final void onPageChange(int pageId) {
        // A locked leaderboard shows an alert and leaves the page and the buttons unchanged.
        if (pageId == 2 && !LeaderBoardContest.isUnlocked()) {
            JumpingTextAlert alert = new JumpingTextAlert("weekly_contest_open_alert");
            return;
        }
        int last = currentPage;
        // Lower indices slide in from the left with a positive offset, higher ones from the right.
        // Going from 1 to 0 on a 720-wide display moves both pages right by 718. The same index
        // slides nothing but still updates the buttons.
        if (pageId < last) {
            slidePage(Display.getWidth() - 2, pageId);
        } else if (pageId > last) {
            slidePage(-Display.getWidth() + 2, pageId);
        }
        // Requires the listener to be a GameScreen.
        BottomMenuBar menu = ((GameScreen) parentScreen).panel;
        menu.homeButton.setSelected(false);
        menu.shopButton.setSelected(false);
        menu.rankButton.setSelected(false);
        if (pageId == 0) {
            menu.shopButton.setSelected(true);
        } else if (pageId == 1) {
            menu.homeButton.setSelected(true);
        } else if (pageId == 2) {
            menu.rankButton.setSelected(true);
        }
    }

    public final MainScreen reset2(){
        // Page 1 is created in the ScreenPager constructor, so this is never null.
        return ((MainScreen)pages[1]);
    }

    public interface PageChangeListener {

    }
}
