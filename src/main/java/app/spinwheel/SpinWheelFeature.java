/*
 * Tracks lucky spin progress in game storage as a collected total plus an index into THRESHOLDS,
 * and exposes it through a lazily created singleton in the PrioritizedTask scheme. Once the total
 * reaches the current threshold, the task reports ready, complete and hidden. getStats hands out a
 * pooled SpinWheelRewardItem, and getConfig returns a new SpinWheelPopup. The nested SpinPrize
 * holds two prize tables, standard and bonus, which populatePrizes() fills.
 */
package app.spinwheel;

import app.popup2.ContestRewardBase;
import app.popup2.SpinWheelPopup;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import app.game2.GameData;

import game.rewards.RewardItem;
import app.session.PrioritizedTask;

import game.ui.shop.CombineSpinePanel;
import game.ui.shop.SpineButton;

import spinreward.SpinWheelRewardItem;

public final class SpinWheelFeature extends PrioritizedTask {
   /**
    * The stored index picks 7, 15 or 20; an index outside 0 to 2 makes getThreshold throw
    * ArrayIndexOutOfBoundsException.
    */
   public static final int[] THRESHOLDS = new int[]{7, 15, 20};
   public static SpinWheelFeature instance;
   /**
    * This is a snapshot of the stored total taken when the singleton is built. It changes only
    * where code assigns it, such as refreshCounter(), while the static getCollectedAmount() reads
    * storage on each call.
    */
   public int collectedAmount = getCollectedAmount();

   public static int getCollectedAmount() {
      return GameData.getInstance().getStorage().getInt("spinwheel.total.collect.amount");
   }

   public static SpinWheelFeature getInstance() {
      if (instance == null) {
         instance = new SpinWheelFeature();
      }

      return instance;
   }

   public static int getThreshold() {
      return THRESHOLDS[GameData.getInstance().getStorage().getInt("spinwheel.total.collect.idx")];
   }

   public static boolean isThresholdReached() {
      // With index 1 the threshold is 15, so a stored total of 15 returns true and 14 returns
      // false.
      return getCollectedAmount() >= getThreshold();
   }

   @Override
   public final boolean isActive() {
      return true;
   }

   @Override
   public final SpineButton createActor(CombineSpinePanel panel) {
      return new SpinWheelButton(panel);
   }

   @Override
   public final boolean isReady() {
      return isThresholdReached();
   }

   @Override
   public final boolean isComplete() {
      return isThresholdReached();
   }

   @Override
   public final void reset() {
   }

   @Override
   public final RewardItem getStats() {
      // Takes an item from the libGDX pool, which may be a reused instance rather than a new one.
      return Pools.obtain(SpinWheelRewardItem.class);
   }

   @Override
   public final ContestRewardBase getConfig() {
      return new SpinWheelPopup();
   }

   @Override
   public final int getPriority() {
      return 200;
   }

   @Override
   public final boolean isHidden() {
      return isThresholdReached();
   }

   @Override
   public final boolean refresh(boolean force) {
      // Reports a refresh only when the caller forces one.
      return force;
   }

   public static final class SpinPrize {
      /**
       * Both tables are ordered arrays that start with capacity 8. Each weight array has eight
       * values, and counterWeights is clockwiseWeights rotated to start at its fourth entry, -3.0.
       */
      public static Array<SpinPrize> standardPrizes = new Array<>(true, 8, SpinPrize.class);
      public static Array<SpinPrize> bonusPrizes = new Array<>(true, 8, SpinPrize.class);
      public static float[] clockwiseWeights = new float[]{-0.75F, -1.5F, -2.25F, -3.0F, 2.25F, 1.5F, 0.75F, 0.0F};
      public static float[] counterWeights = new float[]{-3.0F, 2.25F, 1.5F, 0.75F, 0.0F, -0.75F, -1.5F, -2.25F};
      public int amount;
      public String itemId;
      public float weight;
      public int slot;
      /**
       * This guard lets populatePrizes() fill the tables only once; without it, each further call
       * would append another eight duplicates to each table.
       */
      public static boolean populated = false;

      /**
       * Appends without any check, so calling this or addBonusPrize directly bypasses the
       * populated guard.
       */
      public static void addStandardPrize(int qty, int slotIdx, String itemId, float weight) {
         SpinPrize prize = new SpinPrize();
         prize.itemId = itemId;
         prize.amount = qty;
         prize.weight = weight;
         prize.slot = slotIdx;
         standardPrizes.add(prize);
      }

      public static void addBonusPrize(int qty, int slotIdx, String itemId, float weight) {
         SpinPrize prize = new SpinPrize();
         prize.itemId = itemId;
         prize.amount = qty;
         prize.weight = weight;
         prize.slot = slotIdx;
         bonusPrizes.add(prize);
      }

      public static void populatePrizes() {
         if (!populated) {
            populated = true;
            // Each table receives eight prizes on slots 0 to 7, one per slot. The weights sum to
            // 1.0: 0.13*2 + 0.16*2 + 0.045 + 0.125*3 = 0.26 + 0.32 + 0.045 + 0.375.
            addBonusPrize(10, 1, "COINS_ID", 0.13F);
            addBonusPrize(10, 7, "COINS_ID", 0.13F);
            addBonusPrize(5, 3, "COINS_ID", 0.16F);
            addBonusPrize(5, 5, "COINS_ID", 0.16F);
            addBonusPrize(100, 4, "COINS_ID", 0.045F);
            addBonusPrize(1, 6, "BOOSTER_SHUFFLE_ID", 0.125F);
            addBonusPrize(1, 0, "BOOSTER_RETURN_ID", 0.125F);
            addBonusPrize(1, 2, "BOOSTER_MORE_PARKING_ID", 0.125F);
            // Standard prizes reuse the bonus slots and weights with larger quantities, for
            // example 250 coins where the bonus table gives 10 or 5.
            addStandardPrize(250, 1, "COINS_ID", 0.13F);
            addStandardPrize(250, 7, "COINS_ID", 0.13F);
            addStandardPrize(250, 3, "COINS_ID", 0.16F);
            addStandardPrize(250, 5, "COINS_ID", 0.16F);
            addStandardPrize(1000, 4, "COINS_ID", 0.045F);
            addStandardPrize(9, 6, "BOOSTER_SHUFFLE_ID", 0.125F);
            addStandardPrize(6, 0, "BOOSTER_RETURN_ID", 0.125F);
            addStandardPrize(3, 2, "BOOSTER_MORE_PARKING_ID", 0.125F);
         }

      }
   }
}
