/*
 * Shows the piggy bank's stored coin count as an "N/650" label on a Spine button and animates the
 * count toward the latest stored value. The constructor reads the amount through PiggyBankFeature,
 * places the label at the 01_coins bone, and starts either the idle or the full animation.
 * onShown() reloads the stored amount into targetAmount. act() then eases the label toward that
 * target frame by frame.
 */
package app.piggybank;

import util.ActionUtil;

import com.applovin.impl.sdk.m0_2;

import app.game2.Palette;

import game.core.LabelFactory;

import game.ui.shop.CombineSpinePanel;
import game.ui.shop.PlayAudioHandler;
import game.ui.shop.SpineButton;

import labels.PanelRenderer;

import com.esotericsoftware.spine.Bone;

public final class PiggyBankButton extends SpineButton {
   public static final int ZERO_AMOUNT = 0;
   /**
    * shownAmount is the integer in the label, displayedAmount is the fractional value being eased,
    * and targetAmount is the stored amount to reach; all three start equal, so act() does nothing
    * until onShown() changes the target.
    */
   public int shownAmount;
   public float displayedAmount;
   public int targetAmount;
   public PanelRenderer amountLabel;
   public float labelX;
   public float labelY;

   public PiggyBankButton(CombineSpinePanel panel) {
      super("PIGGY_BTN", panel);
      panel.setAnimation(panel.nextId(), "01_piggy_idle", true);
      PiggyBankFeature feature = PiggyBankFeature.getInstance();
      feature.getClass();
      int amount = PiggyBankFeature.getCollectedAmount();
      this.shownAmount = amount;
      this.displayedAmount = (float)amount;
      this.targetAmount = amount;
      ActionUtil.onClick(this, new m0_2(10));
      this.amountLabel = LabelFactory.createScaledLabel(this.shownAmount + "/650", "ft_18", Palette.textColor, "main");
      this.amountLabel.setOrigin(1);
      Bone coinsBone = this.skeletonHandler.skeleton.findBone("01_coins");
      // The label anchor is the button centre shifted by the coin bone's position plus 2 units to
      // the right; act() reuses these coordinates after every resize.
      this.labelX = this.getWidth() / 2.0F + coinsBone.getX() + 2.0F;
      this.labelY = this.getHeight() / 2.0F + coinsBone.getY();
      this.amountLabel.setPosition(this.labelX, this.labelY, 1);
      this.addActor(this.amountLabel);
      // A bank already at 650 or more replaces the idle animation with the looping full one.
      if (this.shownAmount >= 650) {
         panel.setAnimation(panel.nextId(), "01_piggy_full", true);
      }
   }

   @Override
   public final String getAnchorBoneName() {
      return "01_piggy";
   }

   @Override
   public final String getLowerBoneName() {
      return "01_bl_bone";
   }

   @Override
   public final String getUpperBoneName() {
      return "01_tr_bone";
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      if (this.targetAmount != this.shownAmount) {
         // Ease the displayed amount towards the target, snapping once it is closer than 1
         if (Math.abs((float)this.targetAmount - this.displayedAmount) >= 1.0F) {
            // Each step adds one twentieth of the remaining gap, so going from 100 toward 300
            // gives 110, then 119.5, and the count slows as it nears the target.
            this.displayedAmount = (float)((double)this.displayedAmount + (double)((float)this.targetAmount - this.displayedAmount) / 20.0);
         } else {
            this.displayedAmount = (float)this.targetAmount;
         }

         // The int cast truncates, so the label text changes only when the eased value crosses a
         // whole number; pack and setPosition keep the resized label centred on the same anchor.
         if (this.shownAmount != (int)this.displayedAmount) {
            this.shownAmount = (int)this.displayedAmount;
            this.amountLabel.setText(this.shownAmount + "/650");
            this.amountLabel.pack();
            this.amountLabel.setPosition(this.labelX, this.labelY, 1);
         }

         // This runs on every frame where shown and target still differ, so at 650 or more the
         // non-looping full animation is set again on each such frame.
         if (this.shownAmount >= 650) {
            PlayAudioHandler handler = this.skeletonHandler;
            handler.setAnimation(handler.nextId(), "01_piggy_full", false);
         }
      }

   }

   @Override
   public final void onShown() {
      PiggyBankFeature feature = PiggyBankFeature.getInstance();
      feature.getClass();
      int amount = PiggyBankFeature.getCollectedAmount();
      this.targetAmount = amount;
      // Any stored amount below 650 plays the reset animation, even if the bank was not full
      // before.
      if (amount < 650) {
         PlayAudioHandler handler = this.skeletonHandler;
         handler.setAnimation(handler.nextId(), "01_piggy_full_reset", false);
      }

   }
}
