/*
 * Vibrates the device for a given number of milliseconds when the player's settings allow it.
 */
package game.core;

import com.badlogic.gdx.Gdx;
import app.game2.GameData;

public final class Haptics {
   public static void vibrate(int milliseconds) {
      // Throws ClassCastException unless AppServices.instance is a GameData. Any exception from
      // the vibrate call is swallowed, so play goes on.
      if (((GameData)AppServices.instance).getSettings().isVibrateEnabled()) {
         try {
            Gdx.input.vibrate(milliseconds);
         } catch (Exception ignored) {
         }
      }

   }

   static {
      new Object() {
      };
   }
}
