/*
 * Runs the lucky spin button: a bar bone scaled by collected divided by the threshold, a
 * "collected/threshold" text slot, an empty-state animation and a remaining-count bubble. The
 * constructor sets up the bar and text from SpinWheelFeature and registers SpinWheelTask kind 0 as
 * the click action. refreshCounter() and refreshRemaining() re-read storage and update the slots.
 * act() eases displayedProgress toward targetProgress and rescales the bar.
 */
package app.spinwheel;

import util.ActionUtil;

import game.ui.shop.PlayAudioHandler;
import game.ui.shop.SpineButton;

import com.esotericsoftware.spine.Bone;

public final class SpinWheelButton extends SpineButton {
   public Bone barFill;
   /**
    * Both fields are fractions of the current threshold. Nothing shown here changes targetProgress
    * after construction, so act() animates only when code assigns a new target.
    */
   public float displayedProgress;
   public float targetProgress;

   @Override
   public final String getAnchorBoneName() {
      return "02_lucky_spin";
   }

   @Override
   public final String getLowerBoneName() {
      return "02_bl_bone";
   }

   @Override
   public final String getUpperBoneName() {
      return "02_tr_bone";
   }

   public final void refreshCounter() {
      SpinWheelFeature feature = SpinWheelFeature.getInstance();
      feature.getClass();
      // Copies the stored total into the feature's cached collectedAmount, which the constructor
      // reads and which otherwise keeps the value from when the singleton was built.
      feature.collectedAmount = SpinWheelFeature.getCollectedAmount();
      // Scale maps progress 0 to 1 onto x scale 1 to 5.7; for example, 3 of 7 gives 3/7*4.7+1,
      // about 3.01, and y stays at 1.
      this.barFill.setScaleX(this.displayedProgress * 4.7F + 1.0F);
      this.barFill.setScaleY(1.0F);
      SpinWheelFeature current = SpinWheelFeature.getInstance();
      current.getClass();
      int collected = SpinWheelFeature.getCollectedAmount();
      SpinWheelFeature other = SpinWheelFeature.getInstance();
      other.getClass();
      int threshold = SpinWheelFeature.getThreshold();
      // The slot text is collected and threshold joined by a slash, for example 3/15 once the
      // stored index points at the second threshold.
      this.skeletonHandler.setSlotValue("02_text_number", "0/7$ft_24$lucky_group.txt", collected + "/" + threshold);
      current = SpinWheelFeature.getInstance();
      current.getClass();
      collected = SpinWheelFeature.getCollectedAmount();
      // With nothing collected, the non-looping empty animation is queued on a new track id from
      // nextId().
      if (collected == 0) {
         PlayAudioHandler handler = this.skeletonHandler;
         handler.setAnimation(handler.nextId(), "02_lucky_spin_empty", false);
      }

   }

   public final void refreshRemaining() {
      SpinWheelFeature feature = SpinWheelFeature.getInstance();
      feature.getClass();
      int threshold = SpinWheelFeature.getThreshold();
      SpinWheelFeature other = SpinWheelFeature.getInstance();
      other.getClass();
      int collected = SpinWheelFeature.getCollectedAmount();
      // The bubble shows threshold minus the stored total, for example 7 when none of 7 are
      // collected. SpinWheelTask kind 0 calls this only below the threshold, but its other kind
      // calls it unconditionally.
      this.skeletonHandler.setSlotValue("02_text_container_b", "7$ft_24.txt", "" + (threshold - collected));
      int trackId = this.skeletonHandler.nextId();
      this.skeletonHandler.setAnimation(trackId, "02_lucky_spin_text_container_right", false);
   }

   public SpinWheelButton(PlayAudioHandler spine) {
      super("SPINWHEEL_BTN", spine);
      spine.setAnimation(spine.nextId(), "02_lucky_spin_main", true);
      this.barFill = this.skeletonHandler.skeleton.findBone("02_bar_fill.9");
      // Divides the cached total by the threshold as floats, so 0 of 7 gives 0 and a reached
      // threshold gives 1 or more.
      float progress = (float)SpinWheelFeature.getInstance().collectedAmount;
      SpinWheelFeature feature = SpinWheelFeature.getInstance();
      feature.getClass();
      progress /= (float)SpinWheelFeature.getThreshold();
      this.targetProgress = progress;
      this.displayedProgress = progress;
      Bone fill = this.barFill;
      fill.setScaleX(progress * 4.7F + 1.0F);
      fill.setScaleY(1.0F);
      ActionUtil.onClick(this, new SpinWheelTask(this, 0));
      int collected = SpinWheelFeature.getInstance().collectedAmount;
      SpinWheelFeature other = SpinWheelFeature.getInstance();
      other.getClass();
      int threshold = SpinWheelFeature.getThreshold();
      spine.setSlotValue("02_text_number", "0/7$ft_24$lucky_group.txt", collected + "/" + threshold);
      feature = SpinWheelFeature.getInstance();
      feature.getClass();
      if (SpinWheelFeature.getCollectedAmount() == 0) {
         spine.setAnimation(spine.nextId(), "02_lucky_spin_empty", false);
      }

   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      if (this.displayedProgress != this.targetProgress) {
         // Each frame closes one fifteenth of the gap, so 0 toward 1 goes 0.067, then 0.129. The
         // gap drops under 0.01 and snaps after about 67 frames.
         this.displayedProgress += (this.targetProgress - this.displayedProgress) / 15.0F;
         if (Math.abs(this.displayedProgress - this.targetProgress) < 0.01F) {
            this.displayedProgress = this.targetProgress;
         }

         this.barFill.setScaleX(this.displayedProgress * 4.7F + 1.0F);
         this.barFill.setScaleY(1.0F);
      }

   }
}
