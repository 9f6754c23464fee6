/*
 * Owns the interstitial, rewarded and banner ads for the launcher activity and turns the game's ad
 * requests into work on the right thread. Most entry points queue tasks on the UI thread;
 * postAdRetry instead posts to the libGDX loop. The queued tasks read and write this object's
 * fields. Three inner listeners receive SDK callbacks, update the shared cooldown and reward
 * state, and schedule retries with growing delays.
 */
package app.ads;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.impl.sdk.m0_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.badlogic.gdx.Gdx;
import com.match.three.game.AndroidLauncher;
import com.match.three.game.R;

import java.util.concurrent.TimeUnit;

import ads.video.AdController;
import ads.video.AdCooldown;
import ads.video.VideoReward;
import game.core.AppServices;
import game.core.TimedAction;
import app.game2.GameData;

public class MaxAdManager extends AdController.AdSession  {

    public AndroidLauncher activity;
    public RelativeLayout bannerContainer;

    public MaxInterstitialAd interstitialAd;
    /**
     * Each retry counter grows by one per failed load and sets the backoff delay; each listener
     * zeroes its own counter on a successful load.
     */
    public int interstitialRetryCount;
    public InterstitialAdListener interstitialListener;

    public MaxAdView bannerView;
    public BannerAdListener bannerListener;
    public int bannerRetryCount;
    /**
     * True while a banner load is wanted but not yet issued. loadBanner clears it when it calls
     * loadAd, so a banner created before the SDK is ready waits here for a later loadBanner call.
     */
    public boolean bannerPending;

    public MaxRewardedAd rewardedAd;
    public RewardedAdListener rewardedListener;
    public int rewardedRetryCount;

    /**
     * Set by the SDK initialization listeners; the load tasks and loadBanner all check it.
     */
    public boolean sdkReady;

    public MaxAdManager(AndroidLauncher activity, RelativeLayout bannerContainer) {
        this.activity = activity;
        this.bannerContainer = bannerContainer;
        this.active = true;

        this.interstitialListener = new InterstitialAdListener();
        this.rewardedListener = new RewardedAdListener();
        this.bannerListener = new BannerAdListener();
    }

    @Override
    public final void resetCooldown() {
        // Queues the unforced interstitial create/load task (type 0). It is used after SDK init,
        // after a failed interstitial show, and for load retries.
        this.activity.runOnUiThread(new AdLoadTask(this, false, 0));
    }

    @Override
    public final void scheduleAdShow(boolean force) {
        // Queues the rewarded create/load task; force makes it reload even when an ad is ready, as
        // happens after a failed display.
        this.activity.runOnUiThread(new AdLoadTask(this, force, 1));
    }

    @Override
    public final void deactivate() {
        this.activity.runOnUiThread(new TimedAction(this, 3));
    }

    @Override
    public void setActive(final boolean active) {
        this.activity.runOnUiThread(new AdLoadTask(this, active, 2));
    }

    @Override
    public final void onAdShown(String placement) {
        // AdShowTask checks noAds again when it runs, so a setting that changes in between is
        // still honoured.
        if (!((GameData) AppServices.gameData).getSettings().noAds)
            this.activity.runOnUiThread(new AdShowTask(this, placement, 0));
    }

    @Override
    public final void postAdRetry(String placement) {
        Gdx.app.postRunnable(new AdShowTask(this, placement, 1));
    }

    public final void createBanner() {
        // A banner is built at most once, and only when ads are on and the banner setting allows
        // it; the final loadBanner call runs in every case.
        if (bannerView == null && !((GameData) AppServices.gameData).getSettings().noAds && ((GameData) AppServices.gameData).getSettings().showBanner) {
            Gdx.app.log("f", "creating max banner with id: YOUR_BANNER_AD_UNIT_ID");

            bannerView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID", activity);
            bannerView.setListener(bannerListener);

            int height = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
            // A width of -1 is MATCH_PARENT and a rule value of -1 is RelativeLayout.TRUE, so the
            // banner spans the full width, bottom-aligned and centred.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, height);

            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
            bannerView.setLayoutParams(params);
            bannerView.setBackgroundColor(Color.TRANSPARENT);
            bannerView.setRevenueListener(new AdRevenueTracker());

            bannerContainer.addView(bannerView);
            // Marks the first load as wanted. It is issued now if the SDK is ready, or otherwise
            // by the loadBanner calls made after initialization.
            bannerPending = true;

            bannerView.setVisibility(View.VISIBLE);
            bannerView.startAutoRefresh();
            active = true;
        }
        loadBanner();
    }

    public final void loadBanner() {
        // Clearing bannerPending after loadAd stops repeated calls from issuing a second load for
        // the same request.
        if (bannerView != null && !((GameData) AppServices.gameData).getSettings().noAds && sdkReady && bannerPending) {
            Gdx.app.log("f", "loading banner");
            bannerView.loadAd();
            bannerPending = false;
        }
    }

    public final class BannerAdListener implements MaxAdViewAdListener {

        @Override
        public final void onAdDisplayed(MaxAd ad) {
            Gdx.app.log("f", "banner displayed: " + ad.getNetworkName() + ", rev: " + ad.getRevenue());
        }
        @Override
        public final void onAdClicked(MaxAd ad) {
        }
        @Override
        public final void onAdHidden(MaxAd ad) {
        }
        @Override
        public final void onAdCollapsed(MaxAd ad) {
        }
        @Override
        public final void onAdExpanded(MaxAd ad) {
        }
        @Override
        public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        }

        @Override
        public final void onAdLoadFailed(String adUnitId, MaxError error) {
            Gdx.app.log("f", "banner failed load: " + error.getMessage());

            // Exponential backoff, capped at 64 seconds
            int attempt = ++bannerRetryCount;
            // Worked delays: attempt 1 waits 2 s, attempt 3 waits 8 s, and attempt 6 and later
            // wait 64 s. The counter keeps growing but the shift stays at 6.
            int delay = 1 << Math.min(6, attempt);
            // new Handler() binds to the calling thread's Looper, so the retry runs on the thread
            // that delivered this callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The flag must be re-armed here, because loadBanner skips the load while it
                    // is false.
                    bannerPending = true;
                    loadBanner();
                }
            }, TimeUnit.SECONDS.toMillis((long) delay));
        }

        @Override
        public final void onAdLoaded(MaxAd ad) {
            bannerRetryCount = 0;
            Gdx.app.log("f", "banner loaded: " + ad.getNetworkName() + ", rev: " + ad.getRevenue() + " , placement: " + ad.getNetworkPlacement());
        }
    }

    public final class RewardedAdListener implements MaxRewardedAdListener {

        @Override
        public final void onAdDisplayed(MaxAd ad) {
            Gdx.app.log("f", "rewarded displayed: " + ad.getNetworkName() + ", rev: " + ad.getRevenue());
        }

        @Override
        public final void onUserRewarded(MaxAd ad, MaxReward reward) {
            Gdx.app.postRunnable(new m0_2(5));
        }

        @Override
        public final void onAdHidden(MaxAd ad) {
            Gdx.app.log("f", "rewarded hidden");
            // After a show, VideoReward.state is 0, so this unforced request still reloads.
            scheduleAdShow(false);
        }

        @Override
        public final void onAdClicked(MaxAd ad) {
        }

        @Override
        public final void onRewardedVideoStarted(MaxAd ad) {
        }

        @Override
        public final void onRewardedVideoCompleted(MaxAd ad) {
        }

        @Override
        public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
            Gdx.app.log("f", "rewarded display failed: " + error.getMessage());
            scheduleAdShow(true);
        }

        @Override
        public final void onAdLoadFailed(String adUnitId, MaxError error) {
            Gdx.app.log("f", "rewarded failed load: " + error.getMessage());

            // Exponential backoff, capped at 64 seconds
            int attempt = ++rewardedRetryCount;
            // Same backoff as the banner (2 s, 4 s, up to 64 s), followed by an unforced rewarded
            // load.
            int delay = 1 << Math.min(6, attempt);
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    scheduleAdShow(false);
                }
            }, TimeUnit.SECONDS.toMillis((long) delay));
        }

        @Override
        public final void onAdLoaded(MaxAd ad) {
            rewardedRetryCount = 0;
            Gdx.app.log("f", "rewarded loaded: " + ad.getNetworkName() + ", rev: " + ad.getRevenue() + " , placement: " + ad.getNetworkPlacement());
            double revenue = ad.getRevenue();
            // Revenue and state are written together under the class lock, so a reader that
            // synchronizes on VideoReward sees both values or neither.
            synchronized (VideoReward.class) {
                VideoReward.accumulated = revenue;
                VideoReward.state = 2;
            }
            if (activity != null) {
                activity.postRunnable(new m0_2(6));
            }
        }
    }

    public final class InterstitialAdListener implements MaxAdListener {
        @Override
        public final void onAdClicked(MaxAd ad) {

        }

        @Override
        public final void onAdDisplayed(MaxAd ad) {
            Gdx.app.log("f", "showed interstitial: " + ad.getNetworkName() + ", rev: " + ad.getRevenue() + " , placement: " + ad.getNetworkPlacement());
            // A shown interstitial restarts the cooldown from now and clears the loaded-ad
            // threshold until the next load.
            AdCooldown.lastAdTime = System.currentTimeMillis();
            AdCooldown.pending = false;
            AdCooldown.threshold = 0.0;
        }

        @Override
        public final void onAdHidden(MaxAd ad) {
            Gdx.app.log("f", "closed interstitial");

            // Reloads straight away, without the sdkReady and noAds checks done in AdLoadTask.
            interstitialAd.loadAd();
        }

        @Override
        public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
            Gdx.app.log("f", "failed showing interstitial: " + error);
            interstitialAd.loadAd();
        }

        @Override
        public final void onAdLoaded(MaxAd ad) {
            interstitialRetryCount = 0;
            Gdx.app.log("f", "interstitial loaded: " + ad.getNetworkName() + ", rev: " + ad.getRevenue() + " , placement: " + ad.getNetworkPlacement());
            // The loaded ad's revenue becomes the threshold, and pending marks a ready ad; a
            // forced AdLoadTask recreates the ad while pending is true.
            AdCooldown.threshold = ad.getRevenue();
            AdCooldown.pending = true;
        }

        @Override
        public final void onAdLoadFailed(String adUnitId, MaxError error) {
            Gdx.app.log("f", "interstitial failed load: " + error);

            // Exponential backoff, capped at 64 seconds
            int attempt = ++interstitialRetryCount;
            int delay = 1 << Math.min(6, attempt);
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The retry goes through the create/load task, so it is unforced and still
                    // checks sdkReady and noAds.
                    resetCooldown();
                }
            }, TimeUnit.SECONDS.toMillis((long) delay));
        }
    }
}
