/*
 * Observes billing LiveData in one of two modes fixed at construction: mode 0 merges
 * product-details maps into the owning PurchaseFlow's detailsBySku, and any other mode handles
 * purchase lists. For each purchase that SignatureVerifier accepts and whose state is PURCHASED,
 * every product id with a RecordInfo is run through an i0_2 action on the game thread, logged as
 * iap_processing, recorded and validated through the PurchaseValidator singleton, and then
 * consumed or acknowledged. Tokens marked in consumed_token_prefs, a store shared with
 * AdController, skip the i0_2 action and the consume or acknowledge call.
 */
package app.billing;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.applovin.impl.sdk.utils.i0_2;
import com.badlogic.gdx.Gdx;
import com.velnedex.vanEvents.VANSystem;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import game.core.FirebaseLogs;

import app.task.RecordInfo;
import app.task.RecordLookup;

import app.util.EventParams;

import app.purchase.PurchaseValidator;

public final class PurchaseObserver implements Observer {
    /**
     * 0 selects product-details handling, and every other value selects purchase-list handling.
     */
    public final int mode;
    public final PurchaseFlow owner;

    public PurchaseObserver(PurchaseFlow purchaseFlow, int mode) {
        this.mode = mode;
        this.owner = purchaseFlow;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                PurchaseFlow purchaseFlow = this.owner;
                Map map = (Map) obj;
                purchaseFlow.getClass();
                // An empty map, which AdController posts for a null details list, is skipped so
                // earlier details survive; otherwise putAll replaces entries that have the same
                // product id.
                if (map.size() != 0) {
                    HashMap<String, ProductDetails> hashMap = purchaseFlow.detailsBySku;
                    synchronized (hashMap) {
                        purchaseFlow.detailsBySku.putAll(map);
                    }
                }
                break;
            default:
                PurchaseFlow purchaseFlow2 = this.owner;
                List<Purchase> list = (List) obj;
                purchaseFlow2.getClass();
                Iterator<Purchase> it = list.iterator();
                while (it.hasNext()) {
                    Purchase next = it.next();
                    AdController adController = purchaseFlow2.lifecycle;
                    String originalJson = next.getOriginalJson();
                    String signature = next.getSignature();
                    adController.getClass();
                    // An IOException from parsing the key is logged and leaves valid false, so the
                    // purchase is skipped just like one with a bad signature.
                    boolean valid = false;
                    try {
                        valid = SignatureVerifier.verifySignature(originalJson, signature);
                    } catch (IOException e) {
                        Log.e("BillingLifecycle", "Got an exception trying to validate a purchase: " + e);
                    }
                    if (valid) {
                        // 1 is PURCHASED in Purchase.PurchaseState, so pending purchases (state 2)
                        // are passed over.
                        if (next.getPurchaseState() == 1) {
                            List<String> products = next.getProducts();
                            Iterator<String> it2 = products.iterator();
                            while (it2.hasNext()) {
                                String next2 = it2.next();
                                RecordInfo record = RecordLookup.getRecord(next2);
                                // Product ids with no RecordInfo are skipped entirely, including
                                // the consume or acknowledge step.
                                if (record != null) {
                                    String purchaseToken = next.getPurchaseToken();
                                    // This check runs before the marker is written further down,
                                    // so the i0_2 action runs only on a token's first delivery.
                                    // For a purchase listing two products, the first product
                                    // writes the marker and the second product's action is
                                    // skipped.
                                    if (!Gdx.app.getPreferences("consumed_token_prefs").contains(purchaseToken)) {
                                        Gdx.app.postRunnable(new i0_2(25, purchaseFlow2, record));
                                    }
                                    String purchaseToken2 = next.getPurchaseToken();
                                    // Belongs to the attempt started by PurchaseFlow.purchase, and
                                    // is null when no attempt is running, in which case the events
                                    // and the validator record use null.
                                    String str = purchaseFlow2.transactionId;
                                    String orderId = next.getOrderId();
                                    RecordInfo record2 = RecordLookup.getRecord(next2);
                                    EventParams params = EventParams.obtain();
                                    params.add("purchase_transaction_uuid", str);
                                    params.add("price", Float.valueOf(record2.label));
                                    params.add("currency", record2.type);
                                    params.add("product_id", next2);
                                    params.add("product_name", next2);
                                    params.add("purchase_transaction_id", orderId);
                                    params.add("purchase_type", record2.enabled ? "Consumable" : "NonConsumable");
                                    params.add("is_purchase_restoration", Boolean.FALSE);
                                    VANSystem.getInstance().trackEvent("iap_processing", params);
                                    EventParams params2 = EventParams.obtain();
                                    params2.add("purchase_transaction_uuid", str);
                                    params2.add("price", Float.valueOf(record2.label));
                                    params2.add("currency", record2.type);
                                    params2.add("product_id", next2);
                                    params2.add("product_name", record2);
                                    params2.add("purchase_transaction_id", orderId);
                                    params2.add("purchase_type", record2.enabled ? "Consumable" : "NonConsumable");
                                    params2.name = "iap_processing";
                                    FirebaseLogs.logger.logEvent(params2);
                                    PurchaseValidator validator;
                                    // Creates the shared validator lazily under its class lock, so
                                    // concurrent callers get a single instance.
                                    synchronized (PurchaseValidator.class) {
                                        if (PurchaseValidator.instance == null) {
                                            PurchaseValidator.instance = new PurchaseValidator();
                                        }
                                        validator = PurchaseValidator.instance;
                                    }
                                    synchronized (validator) {
                                        PurchaseValidator.PurchaseRecord pending = new PurchaseValidator.PurchaseRecord();
                                        pending.purchaseToken = purchaseToken2;
                                        pending.skuDetail = next2;
                                        pending.orderId = orderId;
                                        // The record is stored under the transaction id and saved
                                        // before validate is called.
                                        validator.records.put(str, pending);
                                        validator.save();
                                        validator.validate(purchaseToken2, next2, str);
                                    }
                                    // Clearing the id here makes any further product in this list
                                    // use null.
                                    purchaseFlow2.transactionId = null;
                                    // getBoolean is false for an absent token, so each token is
                                    // consumed or acknowledged once, and it is marked and flushed
                                    // before the request is sent.
                                    if (!Gdx.app.getPreferences("consumed_token_prefs").getBoolean(purchaseToken, false)) {
                                        Gdx.app.getPreferences("consumed_token_prefs").putBoolean(purchaseToken, true).flush();
                                        // enabled records are the ones the events label
                                        // Consumable, and they are consumed so they can be bought
                                        // again; the others are acknowledged.
                                        if (record.enabled) {
                                            purchaseFlow2.lifecycle.consumePurchase(next);
                                        } else {
                                            purchaseFlow2.lifecycle.acknowledgePurchase(next);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Log.i("AndroidBillingService", "Got a purchase: " + next + "; but signature is bad. Skipping...");
                    }
                }
                break;
        }
    }
}
