/*
 * Base class for ad event callbacks: subclasses must implement the four abstract callbacks, and
 * every other callback has a default body that only logs an internal "method unsupported" warning,
 * except onAdEnded. A subclass therefore overrides just the events it handles, and the rest show
 * up in the log instead of failing. onAdEnded is routed through onAdVisibilityChanged, so the two
 * share one handling path.
 */
package ads.adapter;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public abstract class AdapterListener {

    /**
     * Load success has no default body, so every concrete subclass must handle it.
     */
    public abstract void onAdLoaded(AdInfo info);

    @Deprecated
    public abstract void onAdLoadFailed(IronSourceError error);

    public void onAdReady() {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public void onAdOpened(AdInfo info) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    /**
     * An end is reported as a visibility change to false, so a subclass that overrides only
     * onAdVisibilityChanged also sees ends; without that override, an end just produces the
     * unsupported warning.
     */
    public void onAdEnded(AdInfo info) {
        onAdVisibilityChanged(info, false);
    }

    public void onAdVisibilityChanged(AdInfo info, boolean visible) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public abstract void onAdRewarded(Placement placement, AdInfo info);

    public void onPlacementEvent(Placement placement, AdInfo info) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public void onAdImpression(AdInfo info) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public void onAdClicked(AdInfo info) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public void onAdStarted(AdInfo info) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public void onAdAvailabilityChanged(boolean isAvailable,
                                        AdInfo info) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public void onAdExpired(AdInfo info) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public void onAdShowFailed(IronSourceError error, AdInfo info) {
        IronLog.INTERNAL.warning("method unsupported");
    }

    public void onAdClosed() {
        IronLog.INTERNAL.warning("method unsupported");
    }

    @Deprecated
    public  abstract void onNativeAdLoaded(AdapterNativeAdData adapterNativeAdData,
                                           AdapterNativeAdViewBinder nativeAdViewBinder,
                                           AdInfo adInfo);

}
