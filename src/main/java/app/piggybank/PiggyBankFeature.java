/*
 * Exposes the piggy bank's coin total, stored under piggy.collected.amount, through a lazily
 * created singleton that plugs into the PrioritizedTask scheme. The task reports itself active but
 * never ready or complete, and returns null stats and config. Its visible part is the
 * PiggyBankButton that createActor builds for a panel.
 */
package app.piggybank;

import app.popup2.ContestRewardBase;

import app.game2.GameData;

import game.rewards.RewardItem;
import app.session.PrioritizedTask;

import game.ui.shop.CombineSpinePanel;
import game.ui.shop.SpineButton;

public final class PiggyBankFeature extends PrioritizedTask {
   public static PiggyBankFeature instance;

   public static int getCollectedAmount() {
      return GameData.getInstance().getStorage().getInt("piggy.collected.amount");
   }

   /**
    * The first call creates the instance with no synchronization, so callers rely on it being
    * reached from a single thread.
    */
   public static PiggyBankFeature getInstance() {
      if (instance == null) {
         instance = new PiggyBankFeature();
      }

      return instance;
   }

   public static boolean isFull() {
      // 650 is the same capacity the buttons show as the denominator of their label.
      return getCollectedAmount() >= 650;
   }

   @Override
   public final SpineButton createActor(CombineSpinePanel panel) {
      return new PiggyBankButton(panel);
   }

   @Override
   public final boolean refresh(boolean force) {
      return false;
   }

   @Override
   public final boolean isActive() {
      return true;
   }

   @Override
   public final boolean isReady() {
      return false;
   }

   @Override
   public final boolean isComplete() {
      return false;
   }

   @Override
   public final void reset() {
   }

   @Override
   public final RewardItem getStats() {
      return null;
   }

   @Override
   public final ContestRewardBase getConfig() {
      return null;
   }

   @Override
   public final int getPriority() {
      return 0;
   }
}
