/*
 * Serves as both the coin panel's click handler (mode 0) and the follow-up task it queues (mode 1
 * or 2), which later sets the panel to ItemTracker's full coin count. Mode 0 either switches the
 * game board to page 0 or opens a ShopPopup. Either way it first puts a refresh at the front of
 * TaskQueue's list.
 */
package game.ui.shop;

import app.game.GameScreen;
import app.popup.PopupManager;
import app.popup2.ShopPopup;
import app.task.TaskQueue;
import game.progress.ItemTracker;
import app.game2.GameData;

public final class DeferredUpdate implements Runnable {

    public final int init;
    public final CoinPanel target;

    public DeferredUpdate(CoinPanel target, int i) {
        this.init = i;
        this.target = target;
    }

    @Override
    public final void run() {
        CoinPanel target;

        // Modes other than 0 all do the same refresh; 1 and 2 only record which route queued it.
        switch (init) {
            case 0:
                target = this.target;
                if (GameData.getGame().getScreen() == GameScreen.instance) {
                    var gameScreen = GameScreen.instance;
                    var board = (gameScreen.board);
                    // On the game screen, a tap is ignored while the board scrolls or when
                    // defaultPage is already 0.
                    if (board.scrolling || board.defaultPage == 0) {
                        return;
                    }

                    TaskQueue.getInstance();
                    TaskQueue.instance.tasks.addFirst(new DeferredUpdate(target, 1));
                    gameScreen.board.onPageChange(0);
                } else {
                    TaskQueue.getInstance();
                    TaskQueue.instance.tasks.addFirst(new DeferredUpdate(target, 2));
                    PopupManager.getInstance().showPopup(new ShopPopup());
                }
                break;
            case 1:
                target = this.target;
                // Unlike CoinPanel's constructor and reset, this does not subtract
                // RewardQueue.rewardCount.
                target.setCoins(ItemTracker.getCoins());
                break;
            default:
                target = this.target;
                target.setCoins(ItemTracker.getCoins());
        }
    }
}
