/*
 * Wraps a Play Billing BillingClient that connects, asks for in-app product details for the
 * catalog's product ids, and receives purchase results, with this object acting as listener for
 * setup and product details. A successful setup resets the retry count and calls
 * queryProductDetails, whose async answer lands in onProductDetailsResponse and is posted to
 * productDetailsLiveData as a map keyed by product id. Purchase results arrive in
 * onPurchasesUpdated, which either reports cancel or failure through pendingCallback or hands the
 * list to processPurchases, which posts it to purchasesLiveData. The constructor leaves
 * billingClient unset, so it must be assigned before connect is called.
 */
package app.billing;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lifecycle2.Level;

import game.core.AppServices;
import game.core.TimedAction;

import game.rewards.ShopCatalog;

import app.purchase.PurchaseService;

/**
 * onPurchasesUpdated reaches the caller of PurchaseFlow.purchase only through pendingCallback,
 * which PurchaseFlow sets just before it launches the billing flow.
 */
public final class AdController implements PurchasesUpdatedListener, BillingClientStateListener, ProductDetailsResponseListener {

    public AndroidApplication activity;
    public BillingClient billingClient;
    /**
     * Counts disconnects for the reconnect delay in onBillingServiceDisconnected, and
     * onBillingSetupFinished sets it back to 0 after a successful setup.
     */
    public int retryCount = 0;
    /**
     * Holds one of the CONNECTION_* codes below, and PurchaseFlow writes 1 (CONNECTED) directly
     * when it finds the client ready.
     */
    public int connectionState = CONNECTION_DISCONNECTED;
    private static final int CONNECTION_DISCONNECTED = 0;
    private static final int CONNECTION_CONNECTED = 1;
    private static final int CONNECTION_CONNECTING = 2;
    private static final int CONNECTION_DISCONNECTING = 3;
    private static final String LOG_TAG = "BillingLifecycle";
    /**
     * postValue hands each map to observers on the main thread, and a null details list from Play
     * arrives here as an empty map.
     */
    public MutableLiveData<Map<String, ProductDetails>> productDetailsLiveData = new MutableLiveData();
    /**
     * Receives every list passed to processPurchases, including lists sent for items the user
     * already owns.
     */
    public MutableLiveData<List<Purchase>> purchasesLiveData = new MutableLiveData();
    public PurchaseService.PurchaseCallback pendingCallback = null;

    public AdController(AndroidApplication launcher) {
        this.activity = launcher;
    }

    /**
     * Starts only from DISCONNECTED (0) or CONNECTED (1) while the client is not ready, and marks
     * CONNECTING (2) so a second call before setup finishes does nothing; the result comes back in
     * onBillingSetupFinished or onBillingServiceDisconnected.
     */
    public void connect() {
        if (this.connectionState <= CONNECTION_CONNECTED && !this.billingClient.isReady()) {
            Log.d(LOG_TAG, "BillingClient: Start connection...");
            this.connectionState = CONNECTION_CONNECTING;
            this.billingClient.startConnection(this);
        }

    }

    /**
     * Publishes the list and logs the acknowledgement split, so three purchases with one
     * acknowledged log acknowledged=1 unacknowledged=2; a null list posts nothing.
     */
    public void processPurchases(List<Purchase> list) {
        if (list != null) {
            Log.d(LOG_TAG, "processPurchases: " + list.size() + " purchase(s)");
            this.purchasesLiveData.postValue(list);

            int acknowledged = 0;
            int unacknowledged = 0;
            for (Purchase purchase : list) {
                if (purchase.isAcknowledged()) {
                    acknowledged++;
                }
                else {
                    unacknowledged++;
                }
            }

            Log.d(LOG_TAG, "logAcknowledgementStatus: acknowledged=" + acknowledged + " unacknowledged=" + unacknowledged);

        }
        else {
            Log.d(LOG_TAG, "processPurchases: with no purchases");
        }

    }

    /**
     * Builds one INAPP entry per catalog product id and sends them all in a single async query,
     * whose response comes back to onProductDetailsResponse on this object.
     */
    public void queryProductDetails() {
        Log.d(LOG_TAG, "queryProductDetails");
        // The catalog comes from AppServices.instance.createFactory(), and the cast requires that
        // object to be a ShopCatalog.
        List<String> skuList = ((ShopCatalog) AppServices.instance.createFactory()).productIds;
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String productId : skuList) {
            QueryProductDetailsParams.Product.Builder builder = QueryProductDetailsParams.Product.newBuilder();
            builder.setProductId(productId);
            builder.setProductType(BillingClient.ProductType.INAPP);
            products.add(builder.build());
        }
        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
        paramsBuilder.setProductList(products);
        QueryProductDetailsParams queryProductDetailsParams = paramsBuilder.build();
        Log.i(LOG_TAG, "querySkuDetailsAsync");
        this.billingClient.queryProductDetailsAsync(queryProductDetailsParams, this);
    }

    /**
     * An unacknowledged purchase is acknowledged with a Level listener built from its token, while
     * an already acknowledged one only gets its token stored as true in consumed_token_prefs, the
     * store PurchaseObserver checks before its i0_2 action.
     */
    public void acknowledgePurchase(com.android.billingclient.api.Purchase purchase) {
        Log.d(LOG_TAG, "acknowledgePurchase");
        String token = purchase.getPurchaseToken();
        if (!purchase.isAcknowledged()) {
            com.android.billingclient.api.AcknowledgePurchaseParams.Builder builder2 = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token);
            this.billingClient.acknowledgePurchase(builder2.build(), new Level(token));
        }
        else {
            Preferences preferences = Gdx.app.getPreferences("consumed_token_prefs");
            preferences.putBoolean(token, true).flush();
        }

    }

    /**
     * Consuming lets the same product be bought again, and the completion listener does nothing
     * with the result or the token.
     */
    public void consumePurchase(com.android.billingclient.api.Purchase purchase) {
        Log.d(LOG_TAG, "consumePurchase");
        com.android.billingclient.api.ConsumeParams.Builder builder3 = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken());
        com.android.billingclient.api.ConsumeParams consumeParams = builder3.build();
        this.billingClient.consumeAsync(consumeParams, (billingResult, s) -> {
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(LOG_TAG, "onBillingServiceDisconnected");
        // A disconnect while DISCONNECTING is left alone; otherwise the state drops to
        // DISCONNECTED and a TimedAction with code 6 is posted after a delay.
        if (connectionState != CONNECTION_DISCONNECTING) {
            connectionState = CONNECTION_DISCONNECTED;
            // ^ is bitwise XOR on the count before its increment, so counts 0, 1, 2 and 3 give 2,
            // 3, 0 and 1, which are delays of 2000, 3000, 0 and 1000 ms.
            long delayLong = 1000L * (this.retryCount++ ^ 2L);
            activity.getHandler().postDelayed(new TimedAction(this, 6), delayLong);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        Log.d(LOG_TAG, "onBillingSetupFinished: " + responseCode + " " + billingResult.getDebugMessage());
        // A non-OK result leaves the state DISCONNECTED, so a later connect can start again; only
        // OK marks CONNECTED, clears the retry count and fetches product details.
        this.connectionState = CONNECTION_DISCONNECTED;
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            this.connectionState = CONNECTION_CONNECTED;
            this.retryCount = 0;
            queryProductDetails();
        }

    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        if (billingResult == null) {
            Log.wtf(LOG_TAG, "onSkuDetailsResponse: null BillingResult");
        }
        else {
            int responseCode = billingResult.getResponseCode();
            String debugMessage = billingResult.getDebugMessage();
            // Only OK publishes anything: a map keyed by product id, where a repeated id keeps its
            // last entry, or an empty map for a null list. Every other code is only logged, so
            // observers keep the map they had.
            switch (responseCode) {
                case BillingClient.BillingResponseCode.OK: {
                    Log.i(LOG_TAG, "onProductDetailsResponse: " + responseCode + " " + debugMessage);
                    if (list == null) {
                        Log.w(LOG_TAG, "onProductDetailsResponse: null SkuDetails list");
                        this.productDetailsLiveData.postValue(Collections.emptyMap());
                    }
                    else {
                        HashMap<String, ProductDetails> productDetailsMap = new HashMap<>();
                        for (ProductDetails details : list) {
                            productDetailsMap.put(details.getProductId(), details);
                        }

                        this.productDetailsLiveData.postValue(productDetailsMap);
                        Log.i(LOG_TAG, "onProductDetailsResponse: count " + productDetailsMap.size());

                    }
                    break;
                }
                case BillingClient.BillingResponseCode.USER_CANCELED: {
                    Log.i(LOG_TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                    break;
                }
                case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                case BillingClient.BillingResponseCode.ERROR: {
                    Log.e(LOG_TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                    break;
                }
                default:
                    Log.wtf(LOG_TAG, "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
                    break;
            }
        }

    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> list) {
        if (billingResult == null) {
            Log.wtf(LOG_TAG, "onPurchasesUpdated: null BillingResult");
        }
        else {
            int responseCode = billingResult.getResponseCode();
            String debugMessage = billingResult.getDebugMessage();
            Log.d(LOG_TAG, "onPurchasesUpdated: $responseCode $debugMessage");
            // USER_CANCELED calls onFailure and stops, and DEVELOPER_ERROR and every unlisted code
            // call onCancelled and stop. OK and ITEM_ALREADY_OWNED go on to processPurchases, so
            // an owned item's list is published just like a new purchase. With no pendingCallback,
            // a failure is only logged.
            switch (responseCode) {
                case BillingClient.BillingResponseCode.OK:
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    Log.i(LOG_TAG, "onPurchasesUpdated: User canceled the purchase");

                    if (pendingCallback != null) {
                        pendingCallback.onFailure();
                    }
                    return;
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    Log.i(LOG_TAG, "onPurchasesUpdated: The user already owns this item");
                    break;
                case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                    Log.e(LOG_TAG, "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys."
                    );
                    // falls through to the generic failure handling
                default:
                    if (pendingCallback != null) {
                        pendingCallback.onCancelled();
                    }
                    return;
            }

            // Reached for OK and ITEM_ALREADY_OWNED
            if (list == null) {
                Log.d(LOG_TAG, "onPurchasesUpdated: null purchase list");
                processPurchases(null);
            }
            else {
                this.processPurchases(list);
            }

        }
    }
}
