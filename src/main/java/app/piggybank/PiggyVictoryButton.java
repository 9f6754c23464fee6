/*
 * Shows the piggy counter on a given PlayAudioHandler, using the unprefixed piggy bones and
 * animations and the PopupAbs label style. It displays the stored amount as "N/650" beside the
 * coins bone, and act() eases the shown value toward targetAmount. Unlike PiggyBankButton, it has
 * no click action and no onShown() reload. targetAmount changes only when code assigns the public
 * field.
 */
package app.piggybank;

import app.game2.Palette;

import game.core.LabelFactory;

import game.ui.shop.PlayAudioHandler;
import game.ui.shop.SpineButton;

import labels.PanelRenderer;

import com.esotericsoftware.spine.Bone;

public final class PiggyVictoryButton extends SpineButton {
   public int shownAmount;
   public float displayedAmount;
   public int targetAmount;
   public PanelRenderer amountLabel;
   public float labelX;
   public float labelY;

   public PiggyVictoryButton(PlayAudioHandler handler) {
      super("PIGGY_VICTORY_BTN", handler);
      handler.setAnimation(handler.nextId(), "piggy_idle", true);
      PiggyBankFeature feature = PiggyBankFeature.getInstance();
      feature.getClass();
      int amount = PiggyBankFeature.getCollectedAmount();
      this.shownAmount = amount;
      this.displayedAmount = (float)amount;
      this.targetAmount = amount;
      this.amountLabel = LabelFactory.createScaledLabel(this.shownAmount + "/650", "ft_18", Palette.textColor, "PopupAbs");
      this.amountLabel.setOrigin(1);
      Bone coinsBone = this.skeletonHandler.skeleton.findBone("coins");
      // The label sits 8 units to the right of the coins bone, unlike the 2 units PiggyBankButton
      // uses.
      this.labelX = this.getWidth() / 2.0F + coinsBone.getX() + 8.0F;
      this.labelY = this.getHeight() / 2.0F + coinsBone.getY();
      this.amountLabel.setPosition(this.labelX, this.labelY, 1);
      this.addActor(this.amountLabel);
      // At 650 or more the full animation is queued without looping, whereas PiggyBankButton's
      // constructor loops it.
      if (this.shownAmount >= 650) {
         handler.setAnimation(handler.nextId(), "piggy_full", false);
      }

   }

   @Override
   public final String getAnchorBoneName() {
      return "piggy";
   }

   @Override
   public final String getLowerBoneName() {
      return "bl_bone";
   }

   @Override
   public final String getUpperBoneName() {
      return "tr_bone";
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      if (this.targetAmount != this.shownAmount) {
         // Ease the displayed amount towards the target, snapping once it is closer than 1
         if (Math.abs((float)this.targetAmount - this.displayedAmount) >= 1.0F) {
            // This uses the same one-twentieth easing, so a gap of 40 shrinks to 38 after one
            // frame and the snap happens only once the gap is under 1.
            this.displayedAmount = (float)((double)this.displayedAmount + (double)((float)this.targetAmount - this.displayedAmount) / 20.0);
         } else {
            this.displayedAmount = (float)this.targetAmount;
         }

         if (this.shownAmount != (int)this.displayedAmount) {
            this.shownAmount = (int)this.displayedAmount;
            this.amountLabel.setText(this.shownAmount + "/650");
            this.amountLabel.pack();
            this.amountLabel.setPosition(this.labelX, this.labelY, 1);
         }

         // Only exactly 650 picks the looping full animation. Any other value, including amounts
         // above 650 and the intermediate values while counting, sets the reset animation again on
         // every frame until shown equals target.
         if (this.shownAmount == 650) {
            PlayAudioHandler handler = this.skeletonHandler;
            handler.setAnimation(handler.nextId(), "piggy_full", true);
         } else {
            PlayAudioHandler handler = this.skeletonHandler;
            handler.setAnimation(handler.nextId(), "piggy_full_reset", true);
         }
      }

   }
}
