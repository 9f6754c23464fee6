/*
 * Group for the player's leaderboard row that also pulses the row's score label each frame. The
 * row's ratio grows by delta, and for the first 0.2 s the scale is 1 + 0.5·sin(π·t/0.2), peaking
 * at 1.5 at t = 0.1. After that the scale is held at 1, and the pulse replays only if the ratio is
 * set back below 0.2. scoreText is scaled when set, otherwise rowScoreText.
 */
package leaderboard;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class RowGroup extends Group {
   public final LeaderboardRow row;

   public RowGroup(LeaderboardRow row) {
      this.row = row;
   }

   @Override
   public final void act(float delta) {
      super.act(delta);
      LeaderboardRow row = this.row;
      double time = row.ratio + delta;
      row.ratio = time;
      double pulseDuration = 0.2F;
      // short pulse of the score label
      if (time <= pulseDuration) {
         double sin = Math.sin(time * 3.141592653589793D / pulseDuration);
         row.offset = sin * 0.5F;
         LeaderboardRow current = this.row;
         Actor scoreText = current.scoreText;
         if (scoreText != null) {
            scoreText.setScale((float)(1.0F + current.offset));
         } else {
            current.rowScoreText.setScale((float)(1.0F + current.offset));
         }
      } else {
         row.offset = 0.0D;
         Actor scoreText = row.scoreText;
         if (scoreText != null) {
            scoreText.setScale(1.0F);
         } else {
            row.rowScoreText.setScale(1.0F);
         }
      }

   }
}
