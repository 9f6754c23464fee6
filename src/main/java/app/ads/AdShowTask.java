/*
 * Shows a loaded ad for a placement and attaches a revenue tracker tagged with that placement just
 * before showing; type 0 is the interstitial and any other value the rewarded ad.
 */
package app.ads;

import ads.video.VideoReward;
import game.core.AppServices;
import app.game2.GameData;

public final class AdShowTask implements Runnable {
    public final int type;
    public final MaxAdManager owner;
    public final String placement;

    public AdShowTask(MaxAdManager owner, String placement, int type) {
        this.type = type;
        this.owner = owner;
        this.placement = placement;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                MaxAdManager context = this.owner;
                String placement = this.placement;
                // If the interstitial is not ready or ads are off, an unforced create/load task is
                // queued instead, so a later request can find a ready ad.
                if (context.interstitialAd.isReady() && !((GameData) AppServices.gameData).getSettings().noAds) {
                    context.interstitialAd.setRevenueListener(new AdRevenueTracker(placement));
                    context.interstitialAd.showAd();
                } else {
                    context.resetCooldown();
                }

                break;
            }

            default: {
                if (this.owner.rewardedAd.isReady()) {
                    // Setting state 0 before showing lets the next rewarded load task reload even
                    // if the SDK still reports the ad as ready.
                    VideoReward.setState(0);
                    this.owner.rewardedAd.setRevenueListener(new AdRevenueTracker(this.placement));
                    this.owner.rewardedAd.showAd();
                } else {
                    this.owner.scheduleAdShow(false);
                }

                break;
            }
        }
    }
}
