/*
 * Runs one in-app purchase attempt against AdController and reports its progress to analytics. The
 * constructor subscribes a mode-0 PurchaseObserver to the controller's product details, so
 * detailsBySku fills as details arrive. purchase logs iap_started, checks the network, client
 * readiness and loaded details, then launches the Play billing flow and leaves the final outcome
 * to AdController.onPurchasesUpdated through pendingCallback. Each early exit reports iap_failed
 * through reportFailure and cancels the callback when one was given, and transactionId ties the
 * started, failed and processing events of one attempt together.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.applovin.impl.sdk.utils.i0_2;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.match.three.game.AndroidLauncher;
import com.velnedex.vanEvents.VANSystem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import game.core.FirebaseLogs;
import game.core.TimedAction;

import app.purchase.PurchaseService;

import app.task.RecordInfo;
import app.task.RecordLookup;

import app.util.EventParams;

public final class PurchaseFlow implements PurchaseService.PurchaseBackend {
    public PurchaseService.PurchaseCallback callback;
    public AdController lifecycle;
    public AndroidLauncher launcher;
    /**
     * Keyed by product id and written only by the mode-0 PurchaseObserver under this map's lock;
     * purchase treats an empty map as details not yet loaded.
     */
    public HashMap<String, ProductDetails> detailsBySku;
    /**
     * Created in purchase, then set back to null by reportFailure or after PurchaseObserver
     * records a purchase.
     */
    public String transactionId;

    public PurchaseFlow(AndroidLauncher androidLauncher, AdController adsController) {
        this.launcher = androidLauncher;
        new HashSet();
        this.detailsBySku = new HashMap<>();
        this.lifecycle = adsController;
        // observeForever registers the observer with no lifecycle owner, so it gets every later
        // details post.
        adsController.productDetailsLiveData.observeForever(new PurchaseObserver(this, 0));
    }

    /**
     * Ends the attempt with an iap_failed event and a cleared transactionId. The sku must have a
     * RecordInfo whose label parses as a float, or Float.valueOf throws before the event is sent.
     */
    public final void reportFailure(String sku, String reason) {
        if (reason == null) {
            reason = "unknown";
        }
        RecordInfo record = RecordLookup.getRecord(sku);
        EventParams p = EventParams.obtain();
        p.add("purchase_transaction_uuid", transactionId);
        p.add("price", Float.valueOf(record.label));
        p.add("currency", record.type);
        p.add("product_id", sku);
        p.add("product_name", sku);
        p.add("purchase_type", record.enabled ? "Consumable" : "NonConsumable");
        p.add("is_purchase_restoration", Boolean.FALSE);
        p.add("failure_reason", reason);
        VANSystem.getInstance().trackEvent("iap_failed", p);
        transactionId = null;
    }

    @Override
    public final void purchase(String str, PurchaseService.PurchaseCallback purchaseCallback) {
        this.callback = purchaseCallback;
        transactionId = UUID.randomUUID().toString();
        EventParams p = EventParams.obtain();
        RecordInfo record = RecordLookup.getRecord(str);
        p.add("purchase_transaction_uuid", transactionId);
        p.add("price", Float.valueOf(record.label));
        p.add("currency", record.type);
        p.add("product_id", str);
        p.add("product_name", str);
        p.add("purchase_type", record.enabled ? "Consumable" : "NonConsumable");
        VANSystem.getInstance().trackEvent("iap_started", p);
        // The same fields go to FirebaseLogs as well, named iap_started through the name field.
        EventParams p2 = EventParams.obtain();
        p2.add("purchase_transaction_uuid", transactionId);
        p2.add("price", Float.valueOf(record.label));
        p2.add("currency", record.type);
        p2.add("product_id", str);
        p2.add("product_name", str);
        p2.add("purchase_type", !record.enabled ? "NonConsumable" : "Consumable");
        p2.name = "iap_started";
        FirebaseLogs.logger.logEvent(p2);
        // With no network, the attempt ends at once: i0_2 runs with the message on the UI thread,
        // and the failure is reported only when a callback exists.
        if (!this.launcher.networkAvailable) {
            this.launcher.runOnUiThread(new i0_2(24, this, "Please connect to the internet"));
            if (this.callback != null) {
                reportFailure(str, "no internet connection");
                this.callback.onCancelled();
            }
            return;
        }
        boolean ready = this.lifecycle.billingClient.isReady();
        if (ready) {
            // Syncs the controller's state to CONNECTED (1) whenever the client reports ready.
            this.lifecycle.connectionState = 1;
        }
        if (ready) {
            // An empty map means the details query has not delivered yet, so a new query is sent
            // and this attempt fails; the user has to retry after the details arrive.
            if (this.detailsBySku.isEmpty()) {
                this.launcher.runOnUiThread(new i0_2(24, this, "Initializing, please try again later"));
                this.lifecycle.queryProductDetails();
                if (this.callback != null) {
                    reportFailure(str, "in a middle of sku details initializing");
                    this.callback.onCancelled();
                    return;
                }
                return;
            }
            // str must be a key of detailsBySku, because its details become the only product in
            // the flow params.
            ProductDetails productDetails = this.detailsBySku.get(str);
            AdController adController = this.lifecycle;
            PurchaseService.PurchaseCallback purchaseCallback2 = this.callback;
            adController.getClass();
            BillingFlowParams.ProductDetailsParams build = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build();
            BillingFlowParams build2 = BillingFlowParams.newBuilder().setProductDetailsParamsList(Arrays.asList(build)).build();
            AndroidApplication androidApplication = adController.activity;
            if (!adController.billingClient.isReady()) {
                Log.e("BillingLifecycle", "launchBillingFlow: BillingClient is not ready");
            }
            // Must be set before launching, so that onPurchasesUpdated can report a cancel or
            // failure to this caller.
            adController.pendingCallback = purchaseCallback2;
            BillingResult launchBillingFlow = adController.billingClient.launchBillingFlow(androidApplication, build2);
            int responseCode = launchBillingFlow.getResponseCode();
            String debugMessage = launchBillingFlow.getDebugMessage();
            Log.d("BillingLifecycle", "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);
            // Only a non-zero (non-OK) launch result fails here; on OK the outcome arrives later
            // in onPurchasesUpdated.
            if (responseCode != 0 && this.callback != null) {
                reportFailure(str, debugMessage);
                this.callback.onCancelled();
                return;
            }
            return;
        }
        // Reached when the client is not ready; the attempt fails with a message and no flow is
        // launched.
        this.launcher.runOnUiThread(new i0_2(24, this, "Billing is not connected"));
        if (this.callback != null) {
            reportFailure(str, "Unable to connect to shop");
            this.callback.onCancelled();
        }
    }

    @Override
    public final void flush() {
        // Runs a TimedAction with code 5 on the UI thread.
        this.launcher.runOnUiThread(new TimedAction(this, 5));
    }
}
