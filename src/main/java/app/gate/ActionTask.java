package app.gate;

import app.effects.Bubble;

/**
 * Deferred step of an ExitSequence; mode 0 reparents the bubble, any other mode empties the exit
 * cell.
 */
public final class ActionTask implements Runnable
{
   public final ExitSequence owner;
   public final int mode;
   public ActionTask(ExitSequence ts,int o) {
      mode=o;
      owner=ts;
   }
   @Override
   public final void run()
   {
      switch(mode) {
      case 0: // move the bubble out of its group into the first slot group
         ((Bubble)owner.target).removeFromGroup();
         // Adds the bubble to slot group 0's balls, whatever row it came from.
         owner.targetTile.board.slots[0].balls.addChild((Bubble)owner.target);
         break;
      default: // clear the exit cell
         owner.exitTile.setPiece(null);
         break;
      }
   }
}
