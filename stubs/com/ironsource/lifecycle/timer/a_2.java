// Stand-in for an IronSource SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.ironsource.lifecycle.timer;

public final class a_2 {
    public Clock a;
    public Runnable b;
    public Ticker c;
    public long f;

    /** The field a's type: told the time when the timer fires. */
    public interface Clock {
        void b(long time);
    }

    /** The field c's type: told that the timer fired. */
    public interface Ticker {
        void b();
    }
}
