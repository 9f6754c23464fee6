// Stand-in for AppLovin MAX's MaxAdView, the banner: an empty view (no ad network draws into it). A load fills and
// pays the banner's revenue to the revenue listener, both heard on the main thread; auto refresh is only switched on
// and off. Each step is written to the Android log under the tag "AppLovinSdk".
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends RelativeLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        FullscreenAd.onMainThread(() -> {
            MaxAd ad = new StandInAd(adUnitId, MaxAdFormat.BANNER);
            Log.i("AppLovinSdk", "Banner loaded for " + adUnitId + ", auto refresh " + autoRefresh);
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
    }

    public void startAutoRefresh() {
        // Only a flag here; the SDK's banner reloads on a timer while auto refresh is on.
        autoRefresh = true;
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
