/*
 * Per-frame action that derives the player's rank from where its moving row group sits among the
 * board's other rows, writing it to the board's player row. DelayedRowTask runs it in parallel
 * with the group's move.
 */
package leaderboard;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

/** Updates the player's rank while its row slides and finishes once the target rank is reached. */
public final class RankAction extends Action {
   public final LeaderBoardComp.RowBoard board;
   public final Group group;
   public final int startRank;
   /**
    * Rows below the player's old slot while its rank was startRank.
    */
   public final int offset;
   public final int targetRank;

   public RankAction(LeaderBoardComp.RowBoard board, Group group, int startRank, int offset, int targetRank) {
      this.board = board;
      this.group = group;
      this.startRank = startRank;
      this.offset = offset;
      this.targetRank = targetRank;
   }

   @Override
   public final boolean act(float delta) {
      boolean done = false;
      int index;
      // Counts rows from the start of rows, the window bottom, up to the first whose bottom is
      // above the group's; this relies on rows staying ordered by height.
      for(index = 0; index < this.board.rows.size() && !(this.board.rows.get(index).rowPanel.getY() > this.group.getY()); ++index) {
      }

      // With startRank 50 and offset 3, index 3 gives 50, and index 5, after two rows are passed,
      // gives 48; returning true at targetRank ends the action.
      this.board.playerRow.setRank(this.startRank - (index - this.offset));
      int rank = this.startRank - (index - this.offset);
      int target = this.targetRank;
      if (rank == target) {
         this.board.playerRow.setRank(target);
         done = true;
      }

      return done;
   }
}
