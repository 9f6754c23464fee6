/*
 * Run once by the row board, 0.2 s into the player's rise, to move the rows the player passes.
 * Rows at indices fromIndex up to fromIndex + count take the next rank number and move one row
 * pitch (62.6664) lower than the rest. Every row is animated with the fade interpolation.
 */
package leaderboard;

import com.badlogic.gdx.math.Interpolation;

public final class RowShiftTask implements Runnable {
   public final LeaderBoardComp.RowBoard board;
   public final int fromIndex;
   public final int count;
   /**
    * The move given to every row; the shifted rows get it minus one pitch.
    */
   public final float rowY;
   /**
    * Duration in seconds of every row's move.
    */
   public final float rowX;

   public RowShiftTask(LeaderBoardComp.RowBoard board, int fromIndex, int count, float rowY, float rowX) {
      this.board = board;
      this.fromIndex = fromIndex;
      this.count = count;
      this.rowY = rowY;
      this.rowX = rowX;
   }

   @Override
   public final void run() {
      LeaderBoardComp.RowBoard board = this.board;
      int start = this.fromIndex;
      int shifted = this.count;
      float offset = this.rowY;
      float duration = this.rowX;

      int index;
      // With fromIndex 3 and count 5, rows 3 to 7 go from ranks 49-45 to 50-46; a count of zero or
      // less shifts none.
      for(index = start; index < start + shifted; ++index) {
         LeaderboardRow row = board.rows.get(index);
         row.setRank(row.rank + 1);
      }

      for(index = 0; index < board.rows.size(); ++index) {
         LeaderboardRow row = board.rows.get(index);
         if (index >= start && index < start + shifted) {
            row.animateMove(offset - 62.6664F, duration, Interpolation.fade);
         } else {
            row.animateMove(offset, duration, Interpolation.fade);
         }
      }

   }
}
