package app.lifecycle2;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.badlogic.gdx.Gdx;

/**
 * Hears the answer to one purchase acknowledgement: once billing accepts it, the token is stored
 * as done, as the billing AdController does for a purchase that was already acknowledged.
 */
public final class Level implements AcknowledgePurchaseResponseListener {
    public final String token;

    public Level(String token) {
        this.token = token;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // Any other response code leaves the token unstored, so the purchase is not marked done.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // The token itself is the key. flush writes the preferences out at once.
            Gdx.app.getPreferences("consumed_token_prefs").putBoolean(token, true).flush();
        }
    }
}
