package game.ui.shop;

import com.velnedex.vanEvents.ItemTransactionEvent;

import app.popup2.LoadingSpinner;
import app.purchase.PurchaseService;
import app.task.TaskQueue;
import game.progress.ItemTracker;

/**
 * Ends a NoAdsPopup purchase: each of the three outcomes hides the loading spinner, and only
 * success applies the panel's source rewards with the shop placement. After applying them it runs
 * every queued task.
 */
public final class PurchaseCallback implements PurchaseService.PurchaseCallback {

    public final NoAdsPopup panel;

    public PurchaseCallback(NoAdsPopup panel) {
        this.panel = panel;
    }

    @Override
    public final void onFailure() {
        LoadingSpinner.hide2();
    }

    @Override
    public final void onCancelled() {
        LoadingSpinner.hide2();
    }

    @Override
    public final void onSuccess() {
        LoadingSpinner.hide2();
        ItemTracker.applyRewards(panel.source, ItemTransactionEvent.Placement.shop);
        // Runs after the rewards are applied, so queued tasks see the new item state.
        TaskQueue.runAll();
    }
}
