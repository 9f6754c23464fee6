package game.ui.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.game.GameScreen;
import app.ui.menu.BottomMenuBar;
import game.core.EventTracker;
import game.rewards.RewardQueue;

/**
 * Switches the board to this tab's page when a bottom menu tab is clicked, logs event 29, and has
 * the menu bar refresh its tabs around the clicked panel. Clicks are ignored while the board is
 * scrolling or while RewardQueue.rewardStats holds ids, so a page change never starts mid-scroll
 * or with rewards pending.
 */
public final class ItemClickListener extends ClickListener {

    public final SelectablePanel panel;
    public final int index;
    public final BottomMenuBar owner;

    public ItemClickListener(SelectablePanel panel, int index, BottomMenuBar owner) {
        this.panel = panel;
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (!GameScreen.instance.board.scrolling && !RewardQueue.rewardStats.hasIds()) {
            EventTracker.track(29);
            GameScreen.instance.board.onPageChange(index);
            owner.refreshTabs(panel);
        }
    }
}
