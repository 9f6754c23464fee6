/*
 * Keeps the counters of the current game round in static fields and turns them into analytics
 * events. Each tracker sends one event to FirebaseLogs.logger and posts a matching one to the
 * launcher's UI thread through UiThreadLauncherCallback; trackLevelEnd also sends a game_finish
 * event to VANSystem and then resets the round. The trackers need a LevelScreen as the active
 * screen and a launcher of that callback type, or the casts throw.
 */
package game.core;

import app.game.LevelScreen;
import app.screens.ActiveScreen;
import com.velnedex.vanEvents.VANSystem;
import app.util.EventParams;
import game.progress.ItemTracker;
import game.rewards.LivesManager;

public final class GameStats {
    /**
     * Per-round state, written elsewhere during play and cleared at the end of trackLevelEnd.
     */
    public static String gameRoundId = "";
    public static int softCurrencyUsed = 0;
    public static long gameStartMillis = 0L;
    public static int gameCount = 0;
    public static int movesUsed = 0;
    public static int level = 0;
    public static int egpsUsed = 0;

    public static int getFloor() {
        // Throws ClassCastException unless a LevelScreen is the current screen; levelIndex 0
        // reports floor 1.
        return ((LevelScreen)ActiveScreen.current).levelIndex + 1;
    }

    public static int getLives() {
        // Reports one more than the lives LivesManager says are available, so 2 available lives
        // give 3.
        return LivesManager.getInstance().getAvailableLives() + 1;
    }

    public static void trackBoostUsed(String boost) {
        int coins = ItemTracker.getCoins();
        EventParams analyticParams = EventParams.create();
        analyticParams.put("user_level", level);
        analyticParams.put("world_level", AppServices.instance.progress.worldLevel);
        analyticParams.put("floor", getFloor());
        analyticParams.put("lives", getLives());
        analyticParams.put("boost_name", boost);
        analyticParams.put("coins", coins);
        analyticParams.name = "boost_used";
        FirebaseLogs.logger.logEvent(analyticParams);
        // A second params object with the same values goes to the UI thread, so the Firebase copy
        // and this one are not shared across threads.
        EventParams adjustParams = EventParams.create();
        adjustParams.put("user_level", level);
        adjustParams.put("world_level", AppServices.instance.progress.worldLevel);
        adjustParams.put("floor", getFloor());
        adjustParams.put("lives", getLives());
        adjustParams.put("boost_name", boost);
        adjustParams.put("coins", coins);
        adjustParams.name = "boost_used";
        // ClassCastException if the registered launcher is of another type.
        UiThreadLauncherCallback bridge = (UiThreadLauncherCallback) LauncherHolder.launcher;
        bridge.launcher.runOnUiThread(() -> bridge.trackAdjEvent(adjustParams, boost));
    }

    public static void trackFloorStart() {
        int coins = ItemTracker.getCoins();
        EventParams analyticParams = EventParams.create();
        analyticParams.put("user_level", level);
        analyticParams.put("world_level", AppServices.instance.progress.worldLevel);
        analyticParams.put("floor", getFloor());
        analyticParams.put("lives", getLives());
        analyticParams.put("coins", coins);
        analyticParams.name = "floor_start";
        FirebaseLogs.logger.logEvent(analyticParams);
        LauncherHolder.LauncherRef ref = LauncherHolder.launcher;
        String levelText = String.valueOf(level);
        String floorText = String.valueOf(getFloor());
        UiThreadLauncherCallback bridge = (UiThreadLauncherCallback) ref;
        // Unlike trackBoostUsed, the same params object goes to both Firebase and the UI-thread
        // call.
        bridge.launcher.runOnUiThread(() -> bridge.trackAdjEvent(analyticParams, levelText, floorText));
    }

    public static void trackLevelEnd(String gameEndReason, boolean success) {
        int coins = ItemTracker.getCoins();
        EventParams finishParams = EventParams.create();
        finishParams.put("level", String.valueOf(level));
        finishParams.put("game_count", gameCount);
        finishParams.put("status", success);
        Integer zero = 0;
        finishParams.put("score", zero);
        // Integer division truncates to whole seconds: a start at 10,000 ms and an end at 75,500
        // ms give 65.
        long gameLength = (System.currentTimeMillis() - gameStartMillis) / 1000L;
        finishParams.put("game_length", gameLength);
        finishParams.put("level_definition_id", String.valueOf(AppServices.instance.progress.definitionId));
        finishParams.put("game_round_id", gameRoundId);
        finishParams.put("game_end_reason", gameEndReason);
        finishParams.put("nb_stars", zero);
        // The floor number, as getFloor computes it, fills objectives_left.
        finishParams.put("objectives_left", getFloor());
        finishParams.put("soft_currency_used", softCurrencyUsed);
        finishParams.put("hard_currency_used", zero);
        finishParams.put("rvs_used", zero);
        finishParams.put("egps_used", egpsUsed);
        finishParams.put("egps_rv_used", zero);
        finishParams.put("moves_used", movesUsed);
        VANSystem.getInstance().trackEvent("game_finish", finishParams);
        if (success) {
            // On success at levels 3, 5 and 10 only, a zero-amount usd revenue event is sent with
            // a fixed token per level.
            if (level == 3) {
                AnalyticsTracker.tracker.trackRevenue(0.0F, "q63xxv", "usd");
            }

            if (level == 5) {
                AnalyticsTracker.tracker.trackRevenue(0.0F, "dn68f6", "usd");
            }

            if (level == 10) {
                AnalyticsTracker.tracker.trackRevenue(0.0F, "casehx", "usd");
            }
        }

        EventParams analyticParams = EventParams.create();
        analyticParams.put("user_level", level);
        analyticParams.put("world_level", AppServices.instance.progress.worldLevel);
        analyticParams.put("floor", getFloor());
        analyticParams.put("game_end_reason", gameEndReason);
        analyticParams.put("lives", getLives());
        analyticParams.put("coins", coins);
        analyticParams.name = "level_end";
        FirebaseLogs.logger.logEvent(analyticParams);
        LauncherHolder.LauncherRef ref = LauncherHolder.launcher;
        // Level and floor are turned into text now, so the UI-thread call sees the values from
        // before the reset below.
        String levelText = String.valueOf(level);
        String floorText = String.valueOf(getFloor());
        UiThreadLauncherCallback bridge = (UiThreadLauncherCallback) ref;
        bridge.launcher.runOnUiThread(() -> bridge.trackAdjEvent(analyticParams, levelText, floorText));
        // The round is reset after every event is built; level becomes -1, not its starting value
        // 0.
        gameRoundId = "";
        softCurrencyUsed = 0;
        gameStartMillis = 0L;
        gameCount = 0;
        movesUsed = 0;
        level = -1;
    }
}
