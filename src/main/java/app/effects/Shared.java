/*
 * Two mutable statics, a Countdown and a counter starting at zero, shared process-wide.
 */
package app.effects;

import app.util.Countdown;

/** Static shared state. */
public final class Shared {
    public static Countdown config = new Countdown();
    public static int count = 0;
}
