// Stand-in for AppLovin MAX's MaxAdReviewListener (only named as a type by an SDK fragment).
package com.applovin.mediation;

public interface MaxAdReviewListener {
    void onCreativeIdGenerated(String creativeId, MaxAd ad);
}
