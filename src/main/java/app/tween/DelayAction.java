/*
 * Finishes once the summed frame deltas reach duration and does nothing else meanwhile. onReset
 * zeroes elapsed so the wait can run again.
 */
package app.tween;

import app.scene.BaseAction;
import app.scene.Node;

import com.badlogic.gdx.utils.Pool;

public final class DelayAction extends BaseAction {
    public float duration, elapsed;

    @Override
    public final boolean act (float delta) {
        final Pool pool = this.pool;
        this.pool = null;
        try {
            // Example: duration 1 with deltas of 0.4 gives false, false, then true at elapsed 1.2.
            // A duration of 0 returns true on the first call without counting.
            if (elapsed >= duration) return true;
            elapsed += delta;
            if (elapsed < duration) return false;
            return true;
        } finally {
            this.pool = pool;
        }
    }

    @Override
    public final void onReset () {
        elapsed = 0;
    }

    @Override
    public final void setActor (Node actor) {
        super.setActor(actor);
    }

    @Override
    public final void setTarget (Node target) {
        this.target = target;
    }

    @Override
    public final String toString () {
        return describe();
    }

    public final String describe () {
        return super.toString() + "";
    }

    @Override
    public final void reset () {
        super.reset();
    }
}
