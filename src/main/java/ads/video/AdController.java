/*
 * Keeps a lazily created AdSession singleton whose active flag follows the player's ad settings,
 * and whose callbacks stamp the shared AdCooldown state when an ad is shown. showAd reads the
 * profile from AppServices.gameData. onAdShown and resetCooldown write AdCooldown's static fields.
 * scheduleAdShow and postAdRetry hand work to the render thread through Gdx.app.postRunnable.
 */
package ads.video;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.Gdx;

import app.game2.GameData;

import game.core.AppServices;

public final class AdController {
    /**
     * Null until the first getInstance call, which creates the session and keeps it for later
     * calls.
     */
    public static AdSession session;
    
    public static AdSession getInstance() {
        if (session == null) {
            session = new AdSession();
        }
        return session;
    }
    
    public static class AdSession {
        public boolean active;

        public void onAdShown(String placement) {
            boolean adsDisabled = AdCooldown.pending;
            // Together with resetCooldown, this method leaves lastAdTime at now, threshold at 0
            // and pending true, because resetCooldown sets pending again after it is cleared here.
            AdCooldown.lastAdTime = System.currentTimeMillis();
            AdCooldown.pending = false;
            AdCooldown.threshold = 0.0d;
            resetCooldown();
        }

        public void resetCooldown() {
            AdCooldown.threshold = 0.0d;
            AdCooldown.pending = true;
        }

        public void scheduleAdShow(boolean immediate) {
            // Queues an m0_2 built with 3 to run on the render thread before the next frame; the
            // immediate argument is not used.
            Gdx.app.postRunnable(new m0_2(3));
        }
        
        public void deactivate() {
            active = false;
        }
        
        public void setActive(boolean state) {
            active = state;
        }

        public void postAdRetry(String placement) {
            Gdx.app.postRunnable(new m0_2(4));
        }
    }
    
    /**
     * A no-ads purchase wins and deactivates the session whatever adsAllowed says; otherwise
     * active simply mirrors adsAllowed.
     */
    public static void showAd() {
        GameData gameData = (GameData) AppServices.gameData;
        if (gameData.getProfile().noAds) {
            getInstance().deactivate();
            return;
        }
        
        gameData = (GameData) AppServices.gameData;
        if (gameData.getProfile().adsAllowed) {
            getInstance().setActive(true);
        } else {
            getInstance().setActive(false);
        }
    }
}
