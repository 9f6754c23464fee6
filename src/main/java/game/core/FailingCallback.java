/*
 * Review-launcher callback that passes null to the target's a method, then throws.
 */
package game.core;

import com.applovin.exoplayer2.m.t_2;

public final class FailingCallback implements ReleasableHolder.ReviewLauncher {

    @Override
    public final void accept(t_2 target) {
        target.a(null);
        throw null;
    }
}
