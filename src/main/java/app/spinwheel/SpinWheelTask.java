/*
 * Runs one of two spin wheel actions for a SpinWheelButton, chosen by kind.
 */
package app.spinwheel;

import app.popup.PopupManager;

import app.popup2.SpinWheelPopup;

import com.badlogic.gdx.graphics.Color;

public final class SpinWheelTask implements Runnable {
   public final SpinWheelButton wheel;
   public final int kind;

   public SpinWheelTask(SpinWheelButton wheel, int kind) {
      this.kind = kind;
      this.wheel = wheel;
   }

   @Override
   public final void run() {
      // Kind 0 is the click action: below the threshold the button only shows how many are still
      // needed, and once the threshold is reached a new SpinWheelPopup opens through PopupManager.
      if (kind == 0) {
         SpinWheelButton wheel = this.wheel;

         SpinWheelFeature feature = SpinWheelFeature.getInstance();
         feature.getClass();
         boolean complete = SpinWheelFeature.isThresholdReached();
         if (!complete) {
            wheel.refreshRemaining();
         } else {
            SpinWheelPopup popup = new SpinWheelPopup();
            PopupManager popupManager = PopupManager.getInstance();
            popupManager.showPopup(popup);
         }
      } else {
         // Any other kind updates the bar, the counter text and the empty animation, then the
         // remaining-count bubble, whatever the threshold state.
         SpinWheelButton wheel = this.wheel;
         Color color = SpinWheelPopup.textColor;
         wheel.refreshCounter();
         wheel.refreshRemaining();
      }
   }
}
