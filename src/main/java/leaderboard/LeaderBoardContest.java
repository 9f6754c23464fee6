/*
 * Owns the weekly contest behind the leaderboard. getContest caches it, loading from a local JSON
 * file or, when none loads and the leaderboard is unlocked, generating a new one. createContest
 * fills a race of the player plus 999 generated entries with preset score bands, ends it at the
 * next Monday midnight and resets the per-contest preference counters. ContestHandler plugs this
 * into the prioritized task list, completing when the contest is due for update and supplying the
 * end popup.
 */
package leaderboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.JsonReader;

import java.util.ArrayList;
import java.util.Calendar;

import app.popup2.ContestRewardBase;
import app.popup2.WeeklyContestEndPopup;
import app.session.PrioritizedTask;
import app.game2.GameData;
import game.core.FirebaseLogs;
import game.core.SignatureTimer;
import game.core.TimeStamp;
import game.rewards.RewardItem;
import game.ui.shop.CombineSpinePanel;
import game.ui.shop.SpineButton;
import app.util3.ArrayUtils;

public final class LeaderBoardContest {
   public static NamedValues mainRewards = new NamedValues();
   public static NamedValues rewards100;
   public static NamedValues rewards50;
   /**
    * Null until getContest loads or creates a contest, and it stays null while the leaderboard is
    * locked with no saved file.
    */
   public static JsonRace cachedContest;

   static {
      mainRewards.putValue(150, "COINS_ID");
      mainRewards.putValue(1, "BOOSTER_SHUFFLE_ID");
      mainRewards.putValue(1, "BOOSTER_RETURN_ID");
      mainRewards.putValue(1, "BOOSTER_MORE_PARKING_ID");
      rewards100 = new NamedValues();
      rewards100.putValue(100, "COINS_ID");
      rewards50 = new NamedValues();
      rewards50.putValue(50, "COINS_ID");
      cachedContest = null;
   }

   public static JsonRace createContest() {
      JsonRace contest = new JsonRace();
      TimeStamp start = contest.lastUpdate = GameData.getInstance().getSessionThrottled(500L);
      TimeStamp now = GameData.getInstance().getSessionThrottled(500L);
      Calendar current = Calendar.getInstance();
      current.setTimeInMillis(now.wallTimeMillis);
      // the contest ends at midnight of the next Monday
      Calendar end = Calendar.getInstance();
      end.setTimeInMillis(now.wallTimeMillis);
      // Calendar fields 11, 12 and 13 are hour of day, minute and second, and milliseconds keep
      // their current value. Adding a day first means a contest made on a Monday runs a full week,
      // while one made on a Sunday ends that midnight.
      end.set(11, 0);
      end.set(12, 0);
      end.set(13, 0);
      end.add(5, 1);

      // Day-of-week field 7 equals 2 on Monday.
      while(end.get(7) != 2) {
         end.add(5, 1);
      }

      long duration = end.getTimeInMillis() - current.getTimeInMillis();
      contest.rules = new SignatureTimer(start, duration);
      ArrayUtils.shuffleArray(Contestant.maleNumbers);
      ArrayUtils.shuffleArray(Contestant.femaleNumbers);
      ArrayList<RaceEntry> entries = contest.entries;
      LocalPlayer slot = new LocalPlayer();
      Integer startScore = 0;
      entries.add(new RaceEntry(slot, startScore));
      // 604800000 ms is seven days; elapsed is that week minus the timer's delta at the current
      // time.
      long elapsed = 604800000L - contest.rules.delta(GameData.getInstance().getSessionThrottled(500L));
      // The top three get bands of 130-150, 96-110 and 81-87, all above every tier.
      int leaderScore = MathUtils.random(130, 150);
      float weekMillis = 604800000L;
      float elapsedMillis = elapsed;
      entries.add(contest.createEntry(weekMillis, elapsedMillis, 0, leaderScore));
      entries.add(contest.createEntry(weekMillis, elapsedMillis, 1, MathUtils.random(96, 110)));
      entries.add(contest.createEntry(weekMillis, elapsedMillis, 2, MathUtils.random(81, 87)));
      // each tier: total entries, highest score, lowest score, guaranteed entries per score, maximum entries per score
      int[][] tiers = new int[][]{{46, 80, 67, 1, 5}, {50, 66, 57, 4, 9}, {100, 56, 47, 7, 15}, {150, 46, 37, 8, 20}, {150, 36, 24, 8, 15}, {300, 23, 7, 14, 23}, {200, 7, 0, 15, 29}};
      // Indices 0 to 2 went to the top three, so the tiers continue from 3 and each entry gets its
      // own index.
      int index = 3;

      for(int tier = 0; tier < tiers.length; ++tier) {
         int[] spec = tiers[tier];
         int total = spec[0];
         int maxScore = spec[1];
         int minScore = spec[2];
         int perScore = spec[3];
         int extraPerScore = spec[4] - perScore;
         int scoreCount = maxScore - minScore + 1;
         // Each score first gets perScore entries, and the rest are drawn from a shuffled pool
         // holding extraPerScore copies of each score, so no score passes the tier maximum. The
         // first tier has 14 scores: 14 guaranteed, then 32 drawn from a pool of 56. remaining
         // must not exceed the pool size. The tiers total 996, making 1000 entries with the player
         // and top three.
         int remaining = total - perScore * scoreCount;
         Integer[] pool = new Integer[scoreCount * extraPerScore];
         int poolIndex = 0;

         for(int score = minScore; score <= maxScore; ++score) {
            for(int i = 0; i < perScore; ++index) {
               entries.add(contest.createEntry(weekMillis, elapsedMillis, index, score));
               ++i;
            }

            for(int i = 0; i < extraPerScore; ++poolIndex) {
               pool[poolIndex] = score;
               ++i;
            }
         }

         ArrayUtils.shuffleArray(pool);

         for(int i = 0; i < remaining; ++index) {
            entries.add(contest.createEntry(weekMillis, elapsedMillis, index, pool[i]));
            ++i;
         }
      }

      ArrayUtils.shuffleList(contest.entries);
      ArrayUtils.shuffleList(contest.entries);
      contest.lastUpdate = GameData.getInstance().getSessionThrottled(500L);
      contest.refresh();
      // The three per-contest counters in preferences restart at 0 with each new contest.
      GameData.getPreferences().putInteger("LeaderBoardContest_NUM_OF_WATCHED_REWARDED", 0).flush();
      GameData.getPreferences().putInteger("LeaderBoardContest_NUM_OF_LEVELS_START", 0).flush();
      GameData.getPreferences().putInteger("LeaderBoardContest_NUM_OF_LEVELS_WIN", 0).flush();
      return contest;
   }

   public static JsonRace getContest() {
      // Only an empty cache leads to a load.
      if (cachedContest == null) {
         JsonRace loaded = null;

         try {
            boolean exists = Gdx.files.local("leaderBoardContestData.json").exists();
            JsonRace parsed;
            if (exists) {
               String json = Gdx.files.local("leaderBoardContestData.json").readString();
               parsed = new JsonRace();
               parsed.load((new JsonReader()).parse(json));
            } else {
               parsed = null;
            }

            loaded = parsed;
         } catch (Throwable error) {
            FirebaseLogs.logger.logException(error);
            error.printStackTrace();
         }

         cachedContest = loaded;
         // When locked with no saved contest this returns null, and the next call tries again.
         if (loaded == null && isUnlocked()) {
            cachedContest = createContest();
         }
      }

      return cachedContest;
   }

   public static boolean hasClaimableReward() {
      // True when a contest is cached and either the leaderboard is locked or that contest is not
      // due for update; an empty cache gives false without touching the file.
      return cachedContest != null && !(isUnlocked() && cachedContest != null && getContest().isUpdateDue());
   }

   public static boolean isUnlocked() {
      // The leaderboard opens at cumulative level 5.
      return GameData.getInstance().progress.cumulativeLevel >= 5;
   }

   /**
    * Hooks the contest into the prioritized task list without a button or stats; it completes when
    * the contest is due for update.
    */
   public static final class ContestHandler extends PrioritizedTask {
      @Override
      public final boolean isActive() {
         return false;
      }

      @Override
      public final SpineButton createActor(CombineSpinePanel panel) {
         return null;
      }

      @Override
      public final RewardItem getStats() {
         return null;
      }

      @Override
      public final boolean isReady() {
         return true;
      }

      @Override
      public final int getPriority() {
         return 20;
      }

      @Override
      public final void reset() {
         // Loads or creates the contest only when unlocked with nothing cached; a cached contest
         // that is due is left as it is.
         if (!LeaderBoardContest.hasClaimableReward() && LeaderBoardContest.isUnlocked()) {
            LeaderBoardContest.getContest();
         }

      }

      @Override
      public final boolean refresh(boolean force) {
         return false;
      }

      @Override
      public final boolean isComplete() {
         // The cache is checked directly first, so this check never loads from file.
         return LeaderBoardContest.isUnlocked() && LeaderBoardContest.cachedContest != null && LeaderBoardContest.getContest().isUpdateDue();
      }

      @Override
      public final ContestRewardBase getConfig() {
         ContestRewardBase popup = new WeeklyContestEndPopup();
         popup.listener = new ContestListener();
         return popup;
      }
   }
}
