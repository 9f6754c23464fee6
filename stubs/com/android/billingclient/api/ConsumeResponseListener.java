// Stand-in for Play Billing's ConsumeResponseListener: given the answer to a consume request and its token.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
