/*
 * Handles the outcome of buying the hard-level offer. Failure and cancel only call
 * LoadingSpinner.hide2. Success also grants the offer's bundle with hard-level-offer placement,
 * resets the level screen's hint renderer when that screen is current, and removes the offer
 * popup.
 */
package game.ui.shop;

import com.velnedex.vanEvents.ItemTransactionEvent;

import app.game.LevelScreen;
import app.popup2.LoadingSpinner;
import app.purchase.PurchaseService;
import app.screens.ActiveScreen;
import game.progress.ItemTracker;

public final class HardLevelOfferListener implements PurchaseService.PurchaseCallback {

    public final HardOfferPopup offer;

    public HardLevelOfferListener(HardOfferPopup offer) {
        this.offer = offer;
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
        ItemTracker.applyRewards(offer.bundle, ItemTransactionEvent.Placement.hard_level_offer);
        if (ActiveScreen.isCurrent()) {
            ((LevelScreen)ActiveScreen.current).hintRenderer.reset();
        }
        offer.remove();
    }
}
