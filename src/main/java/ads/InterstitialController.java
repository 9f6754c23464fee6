package ads;

import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * The launcher's hold on its interstitial ad. When the network comes back, NetworkStatusListener
 * marks a ready ad (status 1) or loads a new one.
 */
public final class InterstitialController {
    public MaxInterstitialAd interstitial;
    public int status;

    public InterstitialController(MaxInterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    public final void load() {
        // The status drops to 0 before the request, so the ad reads as not ready until something
        // sets the status again.
        status = 0;
        interstitial.loadAd();
    }
}
