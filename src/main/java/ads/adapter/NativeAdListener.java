/*
 * Routes each ad callback by the networkId given at construction: id 0 forwards to the object from
 * q_2.a(), id 2 to the one from b0_2.a(), and id 3 to the one from y0_2.a(). Id 1 only null-checks
 * its arguments and then does nothing. Kotlin's Intrinsics.checkNotNull throws a
 * NullPointerException on a null argument, so for id 1 a null fails the call instead of being
 * ignored. Callbacks an id does not handle fall back to the base class, which logs an unsupported
 * warning. The id is final, so one instance keeps one route for its whole lifetime.
 */
package ads.adapter;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.b0_2;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.q_2;
import com.ironsource.mediationsdk.y0_2;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdListener extends AdapterListener {

    // Selects which listener wrapper the callbacks are forwarded to.
    public final int networkId;

    /**
     * Ids outside 0 to 3 are accepted. Most callbacks then log the base warning, but onAdRewarded
     * and onAdVisibilityChanged send such ids to the y0_2 route through their default branches.
     */
    public NativeAdListener(int networkId) {
        this.networkId = networkId;
    }

    @Override
    public final void onAdLoaded(AdInfo adInfo) {
        switch (networkId) {
            case 1: Intrinsics.checkNotNull(adInfo, "adInfo"); break;
            case 2: b0_2.a().d(adInfo); break;
            case 3: y0_2.a().c(adInfo); break;
            // Id 0 has no load handling and logs the warning, as do unknown ids.
            default: IronLog.INTERNAL.warning("method unsupported");
        }
    }

    @Override
    public final void onAdLoadFailed(IronSourceError error) {
        // No id forwards a load failure. Id 1 drops it silently, and every other id, including 0,
        // 2 and 3, logs the warning.
        switch (networkId) {
            case 1: break;
            default: IronLog.INTERNAL.warning("method unsupported");
        }
    }

    @Override
    public final void onAdOpened(AdInfo adInfo) {
        switch (networkId) {
            case 1: Intrinsics.checkNotNull(adInfo, "adInfo"); break;
            case 2: b0_2.a().c(adInfo); break;
            case 3: y0_2.a().b(adInfo); break;
            default: super.onAdOpened(adInfo);
        }
    }

    @Override
    public final void onAdRewarded(Placement placement, AdInfo adInfo) {
        switch (networkId) {
            case 0: q_2.a().b(adInfo); break;
            case 1:
                Intrinsics.checkNotNull(placement, "placement");
                Intrinsics.checkNotNull(adInfo, "adInfo");
                break;
            case 2: b0_2.a().b(adInfo); break;
            // The default covers id 3 and any unlisted id, so, for example, id 7 forwards a reward
            // to y0_2 rather than logging.
            default: y0_2.a().a(placement, adInfo);
        }
    }

    @Override
    public final void onAdReady() {
        // Ids 0 and 2 have no ready handling and log the warning.
        switch (networkId) {
            case 1: break;
            case 3: y0_2.a().b(); break;
            default: super.onAdReady();
        }
    }

    @Override
    public final void onAdVisibilityChanged(AdInfo adInfo, boolean visible) {
        switch (networkId) {
            case 0: q_2.a().a(adInfo, visible); break;
            case 1: Intrinsics.checkNotNull(adInfo, "adInfo"); break;
            case 2: b0_2.a().e(adInfo); break;
            // Same fallthrough as onAdRewarded: id 3 and any unlisted id go to y0_2.
            default: y0_2.a().d(adInfo);
        }
    }

    @Override
    public final void onPlacementEvent(Placement placement, AdInfo adInfo) {
        switch (networkId) {
            case 1:
                Intrinsics.checkNotNull(placement, "placement");
                Intrinsics.checkNotNull(adInfo, "adInfo");
                break;
            case 3: y0_2.a().b(placement, adInfo); break;
            default: super.onPlacementEvent(placement, adInfo);
        }
    }

    @Override
    public final void onAdImpression(AdInfo adInfo) {
        switch (networkId) {
            case 1: Intrinsics.checkNotNull(adInfo, "adInfo"); break;
            case 2: b0_2.a().f(adInfo); break;
            default: super.onAdImpression(adInfo);
        }
    }

    @Override
    public final void onAdClicked(AdInfo adInfo) {
        switch (networkId) {
            case 0: q_2.a().c(adInfo); break;
            default: super.onAdClicked(adInfo);
        }
    }

    @Override
    public final void onAdStarted(AdInfo adInfo) {
        switch (networkId) {
            case 0: q_2.a().d(adInfo); break;
            default: super.onAdStarted(adInfo);
        }
    }

    @Override
    public final void onAdAvailabilityChanged(boolean isAvailable, AdInfo adInfo) {
        switch (networkId) {
            case 1: Intrinsics.checkNotNull(adInfo, "adInfo"); break;
            case 3: y0_2.a().a(isAvailable, adInfo); break;
            default: super.onAdAvailabilityChanged(isAvailable, adInfo);
        }
    }

    @Override
    public final void onAdExpired(AdInfo adInfo) {
        switch (networkId) {
            case 0: q_2.a().e(adInfo); break;
            default: super.onAdExpired(adInfo);
        }
    }

    @Override
    public final void onAdShowFailed(IronSourceError error, AdInfo adInfo) {
        switch (networkId) {
            case 1:
                Intrinsics.checkNotNull(error, "error");
                Intrinsics.checkNotNull(adInfo, "adInfo");
                break;
            case 2: b0_2.a().a(error, adInfo); break;
            case 3: y0_2.a().a(error, adInfo); break;
            default: super.onAdShowFailed(error, adInfo);
        }
    }

    @Override
    public final void onAdClosed() {
        switch (networkId) {
            case 1: break;
            case 3: y0_2.a().c(); break;
            default: super.onAdClosed();
        }
    }

    @Override
    public final void onNativeAdLoaded(AdapterNativeAdData adapterNativeAdData,
                                       AdapterNativeAdViewBinder nativeAdViewBinder,
                                       AdInfo adInfo) {
        // Only id 1 accepts native loads, after checking that all three arguments are non-null;
        // ids 0, 2 and 3 log the warning.
        switch (networkId) {
            case 1:
                Intrinsics.checkNotNull(adapterNativeAdData, "adapterNativeAdData");
                Intrinsics.checkNotNull(nativeAdViewBinder, "nativeAdViewBinder");
                Intrinsics.checkNotNull(adInfo, "adInfo");
                break;
            default: IronLog.INTERNAL.warning("method unsupported");
        }
    }

    @Override
    public final void onAdEnded(AdInfo adInfo) {
        // Every id turns an end into onAdVisibilityChanged(adInfo, false): for example, id 2
        // reaches b0_2's handler, and id 0 reaches q_2's with visible set to false. Id 1 checks
        // adInfo here and again inside onAdVisibilityChanged.
        switch (networkId) {
            case 1:
                Intrinsics.checkNotNull(adInfo, "adInfo");
                onAdVisibilityChanged(adInfo, false);
                break;
            default: onAdVisibilityChanged(adInfo, false);
        }
    }

}
