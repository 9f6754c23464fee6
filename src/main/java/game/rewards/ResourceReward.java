/*
 * A queue item that shows a task's reward popup and counts as ready once that popup reports
 * finished.
 */
package game.rewards;

import app.popup.AbstractPopup;
import app.popup.PopupManager;
import app.popup2.ContestRewardBase;

public final class ResourceReward extends RewardItem {
    public AbstractPopup item;
    public int amount;
    public int bonus;
    
    public ResourceReward(ContestRewardBase popup, int priority, int amount) {
        this.item = popup;
        // The priority argument is stored in amount and the third argument in bonus; RewardQueue
        // passes either a rewardStats id or 0 there, so getAmount returns the task priority.
        this.amount = priority;
        this.bonus = amount;
    }

    @Override
    public final void start() {
        PopupManager.getInstance().showPopup(item);
    }
    
    @Override
    public final void recycle() {
        // Releases the id to rewardStats once, and zeroing it makes repeat calls do nothing.
        // Unlike the base class, this does not return the item to a pool.
        if (bonus != 0) {
            RewardQueue.rewardStats.release(bonus);
            bonus = 0;
        }
    }
    
    @Override
    public final int getAmount() {
        return amount;
    }
    
    @Override
    public final boolean isReady() {
        return item.finished;
    }
    
    @Override
    public final void reset() {
    }
}
