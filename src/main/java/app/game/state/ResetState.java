/*
 * A pool entry whose reset does only what ArrayEntry.reset does, adding no state of its own.
 */
package app.game.state;

import app.pool.ArrayEntry;

public final class ResetState extends ArrayEntry {
   @Override
   public final void reset() {
      super.reset();
   }
}
