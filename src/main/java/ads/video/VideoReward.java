/*
 * Chooses between a rewarded video and an interstitial when a reward is requested, by comparing
 * the interstitial price in AdCooldown.threshold with the video price in accumulated. state and
 * enabled decide whether a video may play. setState changes state and clears the video price while
 * holding the class lock.
 */
package ads.video;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import app.game2.GameData;

import game.core.AppServices;

public final class VideoReward {
    public static int state = 0;
    public static boolean enabled = false;
    public static float delay = 15.0f;
    public static double accumulated = 0.0d;
    public static RewardCallback callback;

    public static synchronized void setState(int newState) {
        accumulated = 0.0d;
        state = newState;
    }

    public static void show(String placement, RewardCallback callback) {
        boolean interstitialReady = AdCooldown.pending && !((GameData) AppServices.gameData).getProfile().noAds;
        double interstitialPrice = AdCooldown.threshold;
        double videoPrice = accumulated;
        // the rewarded video wins unless a ready interstitial is expected to pay more
        boolean videoPreferred = !interstitialReady || videoPrice >= interstitialPrice;
        
        Gdx.app.log("VideoReward", "expected prices: int = " + interstitialPrice + " , rv = " + videoPrice + " . int bigger? " + (interstitialPrice > videoPrice));
        
        // Desktop builds skip the enabled and state == 2 check, but a ready interstitial that pays
        // more still blocks the video.
        boolean videoEligible = (Gdx.app.getType() == Application.ApplicationType.Desktop || (enabled && state == 2)) && videoPreferred;
        
        if (videoEligible) {
            // The caller's callback is kept in the static field and is not run here.
            VideoReward.callback = callback;
            AdController.getInstance().postAdRetry(placement);
        } else if (interstitialReady) {
            // The interstitial path runs the reward at once and stamps the cooldown. Example:
            // pending true, threshold 0.5 and accumulated 0.3 make videoPreferred false, so this
            // branch also schedules an ad and sets delay to 0. When no interstitial is ready and
            // the video is not eligible, nothing runs, the callback included.
            callback.run();
            AdController.getInstance().onAdShown(placement);
            
            if (!videoPreferred) {
                AdController.getInstance().scheduleAdShow(true);
                delay = 0.0f;
            }
        }
    }
    
    public interface RewardCallback {
        void run();
    }
}
