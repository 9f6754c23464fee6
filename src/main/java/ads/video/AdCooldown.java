/*
 * Gates ads by how long the player has played and how long ago the last ad ran, and holds the
 * static cooldown state that AdController and VideoReward read and write.
 */
package ads.video;

import app.game2.GameData;

import game.core.AppServices;

public final class AdCooldown {
    public static double threshold = 0.0d;
    public static boolean pending = false;
    public static long lastAdTime = 0L;
    
    static {
        // Starts the spacing clock when the class loads, so the first ad waits two minutes from
        // then.
        if (lastAdTime == 0) {
            lastAdTime = System.currentTimeMillis();
        }
    }
    
    public static void maybeShowAd(String placement) {
        // With no stored first.play.date the default is now, which gives an elapsed time of 0 and
        // blocks the ad.
        long elapsed = System.currentTimeMillis() - ((GameData) AppServices.gameData).getProfile().prefs.getLong("first.play.date", System.currentTimeMillis());
        // Needs at least 900000 ms (15 minutes) since first play.
        boolean shouldAdvance = (elapsed < 900000L ? 0 : 1) != 0;
        
        if (shouldAdvance) {
            long timeSinceLast = System.currentTimeMillis() - lastAdTime;
            // The ad passes only if more than 120000 ms have passed since lastAdTime. For example,
            // 20 minutes of play and 3 minutes since the last ad lead to onAdShown.
            shouldAdvance = (timeSinceLast > 120000L ? 0 : 1) == 0;
        }
        
        if (shouldAdvance) {
            AdController.getInstance().onAdShown(placement);
        }
    }
}
