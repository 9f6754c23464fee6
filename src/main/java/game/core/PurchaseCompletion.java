package game.core;

import android.os.Bundle;

import app.util.EventParams;

/**
 * The revenue event of a validated purchase, run on the UI thread: Firebase's "purchase" event
 * with the price (given in cents), its currency, the product and its purchase type, plus the
 * purchase's own parameters, copied at once because the caller hands them back to their pool.
 */
public final class PurchaseCompletion implements Runnable {
    public final Bundle bundle;

    public PurchaseCompletion(String currency, int priceCents, String purchaseType, String sku, EventParams params) {
        // Copied here in the constructor because the caller returns params to its pool once this
        // is built.
        bundle = GameBridge.toBundle(params);
        bundle.putString("currency", currency);
        // Cents to currency units: 499 becomes 4.99.
        bundle.putDouble("value", priceCents / 100.0);
        bundle.putString("item_id", sku);
        bundle.putString("item_category", purchaseType);
    }

    @Override
    public final void run() {
        FirebaseEventSink.getInstance().analytics.logEvent("purchase", bundle);
    }
}
