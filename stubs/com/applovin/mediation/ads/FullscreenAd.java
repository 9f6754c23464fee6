// Part of the AppLovin MAX stand-in: what its interstitial and rewarded ads share. Listeners hear on the main thread,
// after the call that caused it returns. A load always fills; a show of a loaded ad consumes the load, displays the
// ad, pays its revenue to the revenue listener and hides it again; a show with nothing loaded fails. Each step is
// written to the Android log under the tag "AppLovinSdk".
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;

abstract class FullscreenAd {
    final String adUnitId;
    final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    FullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    static void onMainThread(Runnable step) {
        new Handler(Looper.getMainLooper()).post(step);
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        onMainThread(() -> {
            loaded = new StandInAd(adUnitId, format);
            Log.i("AppLovinSdk", format.getDisplayName() + " loaded for " + adUnitId);
            if (listener != null) {
                listener.onAdLoaded(loaded);
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void showAd() {
        MaxAd ad = loaded;
        loaded = null;
        onMainThread(() -> {
            if (ad == null) {
                Log.i("AppLovinSdk", format.getDisplayName() + " show failed for " + adUnitId + ": not ready");
                if (listener != null) {
                    listener.onAdDisplayFailed(new StandInAd(adUnitId, format), StandInAd.error(-24, "Ad is not ready"));
                }
                return;
            }
            // Display, revenue and hiding all come in one step here; the SDK hides the ad only
            // when the user closes it.
            Log.i("AppLovinSdk", format.getDisplayName() + " shown for " + adUnitId + ", revenue " + ad.getRevenue());
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            played(ad);
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }

    /** What happens between display and hiding; a rewarded ad plays and grants its reward here. */
    void played(MaxAd ad) {
    }

    public void destroy() {
        loaded = null;
        listener = null;
        revenueListener = null;
    }
}
