/*
 * Marks the SDK ready, then starts the banner, interstitial and rewarded loads in that order.
 */
package app.ads;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class AdInitListener implements AppLovinSdk.SdkInitializationListener {
    public final MaxAdManager owner;

    public AdInitListener(MaxAdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        // This is set first because each of the three load paths checks sdkReady and does nothing
        // while it is false.
        this.owner.sdkReady = true;
        this.owner.loadBanner();
        this.owner.resetCooldown();
        this.owner.scheduleAdShow(false);
    }
}
