// Stand-in for Play Billing's BillingClientStateListener: told how a connection attempt ended, and when it drops.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
