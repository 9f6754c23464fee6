/*
 * Holds one process-wide Countdown, created when the class first loads.
 */
package game.core;

import app.util.Countdown;

public final class StateHolder {
   public static Countdown instance = new Countdown();
}
