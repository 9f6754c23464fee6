/*
 * Handles the three outcomes of a coin-pack purchase. Every outcome calls LoadingSpinner.hide2.
 * Only success grants the record's rewards with shop placement and then runs all queued tasks.
 */
package game.ui.shop;

import com.velnedex.vanEvents.ItemTransactionEvent;

import app.purchase.PurchaseService;
import app.popup2.LoadingSpinner;
import app.task.RecordInfo;
import app.task.TaskQueue;
import game.progress.ItemTracker;

public final class CoinsPurchaseListener implements PurchaseService.PurchaseCallback {

    /**
     * Record whose rewards are granted on success.
     */
    public final RecordInfo shop;

    public CoinsPurchaseListener(RecordInfo shop) {
        this.shop = shop;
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
        // Rewards are applied before TaskQueue.runAll, so queued tasks see the updated inventory.
        ItemTracker.applyRewards(shop, ItemTransactionEvent.Placement.shop);
        TaskQueue.runAll();
    }
}
