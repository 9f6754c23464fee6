/*
 * Handles clicks on the rank tab. While the leaderboard contest is locked, it shows a jumping text
 * alert. Otherwise, if the board is not scrolling and no reward ids are held, it switches the game
 * board to page 2 and updates the tab selection.
 */
package app.ui.menu;

import app.game.GameScreen;
import app.popup2.JumpingTextAlert;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.core.EventTracker;
import game.rewards.RewardQueue;

import leaderboard.LeaderBoardContest;

public final class BottomMenuClickListener extends ClickListener {

    // ========================================================================
    // Fields
    // ========================================================================

    public final BottomMenuBar menuBar;
    public final BottomMenuBar.RankButton rankButton;

    // ========================================================================
    // Constructor
    // ========================================================================

    public BottomMenuClickListener(BottomMenuBar.RankButton rankButton, BottomMenuBar menuBar) {
        this.rankButton = rankButton;
        this.menuBar = menuBar;
    }

    // ========================================================================
    // Public Methods
    // ========================================================================

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (LeaderBoardContest.isUnlocked()) {

            if (!GameScreen.instance.board.scrolling) {

                // Nothing happens while rewards are playing, as with the other tabs.
                if (!RewardQueue.rewardStats.hasIds()) {
                    // The event is tracked before the page changes, and refreshTabs runs last,
                    // after the page switch.
                    EventTracker.track(29);
                    GameScreen.instance.board.onPageChange(2);

                    menuBar.refreshTabs(rankButton);
                }
            }
        }
        else {
            // Constructing the alert is all that happens here; no reference to it is kept.
            new JumpingTextAlert("weekly_contest_open_alert");
        }
    }
}
