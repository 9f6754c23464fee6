/*
 * Handles the timing for subclasses, which supply begin and update. elapsed grows by each delta,
 * and percent is elapsed over duration, passed through interpolation when one is set.
 */
package app.tween;

import app.scene.BaseAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Pool;

/**
 * An action that calls begin once and then update with the (interpolated) progress until its duration has passed.
 */
public abstract class TemporalAction extends BaseAction {
    public float duration, elapsed;
    public Interpolation interpolation;
    public boolean began, complete;

    @Override
    public final boolean act (float delta) {
        if (complete) return true;
        final Pool pool = this.pool;
        this.pool = null;
        try {
            if (!began) {
                begin();
                began = true;
            }
            elapsed += delta;
            complete = elapsed >= duration;
            // percent is forced to 1 on the finishing call, and a zero duration finishes on the
            // first call without dividing by zero. Example: duration 2 with deltas of 0.5 gives
            // 0.25, 0.5, 0.75, then 1.
            float percent = complete ? 1 : elapsed / duration;
            if (interpolation != null) percent = interpolation.apply(percent);
            update(percent);
            return complete;
        } finally {
            this.pool = pool;
        }
    }

    public abstract void update (float percent);

    public abstract void begin ();

    @Override
    public final void onReset () {
        elapsed = 0;
        began = false;
        complete = false;
    }

    @Override
    public void reset () {
        super.reset();
        interpolation = null;
    }
}
