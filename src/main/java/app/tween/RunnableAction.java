/*
 * Calls its runnable on the first act only and reports finished on every call. onReset clears ran,
 * and reset drops the runnable.
 */
package app.tween;

import app.scene.BaseAction;

import com.badlogic.gdx.utils.Pool;

public final class RunnableAction extends BaseAction {
    public Runnable runnable;
    public boolean ran;

    @Override
    public final boolean act (float delta) {
        if (!ran) {
            // Set before the call, so a runnable that throws is not called again on the next act.
            ran = true;
            final Pool pool = this.pool;
            this.pool = null;
            try {
                runnable.run();
            } finally {
                this.pool = pool;
            }
        }
        return true;
    }

    @Override
    public final void onReset () {
        ran = false;
    }

    @Override
    public final void reset () {
        super.reset();
        runnable = null;
    }
}
