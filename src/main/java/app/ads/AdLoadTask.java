/*
 * Runs one ad-loading or banner step on the manager, chosen by type: 0 creates or reloads the
 * interstitial, 1 creates or reloads the rewarded ad, and any other value shows or hides the
 * banner. MaxAdManager queues these tasks on the UI thread. The listeners it owns call back into
 * it, so first loads, retries and reloads after a show all pass through here.
 */
package app.ads;

import android.view.View;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.badlogic.gdx.Gdx;

import ads.InterstitialController;
import ads.video.AdCooldown;
import ads.video.VideoReward;
import game.core.AppServices;
import app.game2.GameData;

public final class AdLoadTask implements Runnable {
    public final int type;
    public final MaxAdManager owner;
    /**
     * For types 0 and 1 this forces a reload even when an ad is ready; for the banner type it is
     * the wanted visibility, where true means shown.
     */
    public final boolean forced;

    public AdLoadTask(MaxAdManager owner, boolean forced, int type) {
        this.type = type;
        this.owner = owner;
        this.forced = forced;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                MaxAdManager context = this.owner;
                boolean forced = this.forced;
                // Recreate the interstitial when missing, or when forced while one is already loaded
                if (context.interstitialAd == null || forced && AdCooldown.pending) {
                    Gdx.app.log("f", "creating max interstital with id: YOUR_INTERSTITIAL_AD_UNIT_ID");
                    MaxInterstitialAd currentAd = context.interstitialAd;
                    if (currentAd != null) {
                        currentAd.destroy();
                    }
                    (context.interstitialAd = new MaxInterstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID", context.activity)).setListener(context.interstitialListener);
                    // The controller wraps the current instance, so it is rebuilt every time the
                    // ad is replaced.
                    context.activity.interstitialController = new InterstitialController(context.interstitialAd);
                }
                // Loads only after SDK init and with ads enabled. Without force, an ad that is
                // already ready is kept, so repeated unforced calls do not reload it.
                if (context.sdkReady && !((GameData) AppServices.gameData).getSettings().noAds && (forced || !context.interstitialAd.isReady())) {
                    Gdx.app.log("f", "loading interstitial");
                    context.interstitialAd.loadAd();
                }
                return;
            }
            case 1: {
                MaxAdManager context = this.owner;
                boolean forced = this.forced;
                if (context.rewardedAd == null) {
                    Gdx.app.log("f", "creating max rewarded with id: YOUR_REWARDED_AD_UNIT_ID");
                    (context.rewardedAd = MaxRewardedAd.getInstance("YOUR_REWARDED_AD_UNIT_ID", context.activity)).setListener(context.rewardedListener);
                }
                // Rewarded loads do not check noAds, unlike the interstitial path. State 0 with a
                // ready ad: a relaunch in the same process (dispose reset the state), so load again.
                if (context.sdkReady && (forced || !context.rewardedAd.isReady() || VideoReward.state == 0)) {
                    Gdx.app.log("f", "loading rewarded");
                    context.rewardedAd.loadAd();
                    // State 1 marks a load in flight; the rewarded listener moves it to 2 once the
                    // ad has loaded.
                    VideoReward.setState(1);
                }
                return;
            }
            default: {
                MaxAdManager context = this.owner;
                boolean show = this.forced;
                View banner = context.bannerView;
                if (banner != null) {
                    // Visibility and auto-refresh change only on a real transition; a call with
                    // the same value just rewrites active.
                    if (show != context.active) {
                        if (show) {
                            banner.setVisibility(View.VISIBLE);
                            context.bannerView.startAutoRefresh();
                        } else {
                            banner.setVisibility(View.GONE);
                            context.bannerView.stopAutoRefresh();
                        }
                    }
                    context.active = show;
                }
                return;
            }
        }
    }
}
