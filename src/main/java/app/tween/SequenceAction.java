/*
 * Steps only the child at index in each call and advances index when that child finishes, so the
 * next child starts on the following call. With three children, act returns false until the third
 * finishes. onReset resets the children and rewinds index to zero.
 */
package app.tween;

import app.scene.BaseAction;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * A {@link BlockAction} that runs its actions one after another.
 */
public final class SequenceAction extends BlockAction {
    public SequenceAction() {
    }

    public SequenceAction(MoveToAction first, MoveToAction second, RunnableAction third) {
        this.add(first);
        this.add(second);
        this.add(third);
    }

    public int index;

    @Override
    public final boolean act (float delta) {
        final int index = this.index;
        final Array<BaseAction> actions = this.actions;
        if (index >= actions.size) return true;
        final Pool pool = this.pool;
        this.pool = null;
        try {
            if (!actions.get(index).act(delta)) return false;
            // If the sequence has lost its actor, it reports finished without advancing.
            if (actor == null) return true;
            this.index++;
            return this.index < actions.size ? false : true;
        } finally {
            this.pool = pool;
        }
    }

    @Override
    public final void onReset () {
        super.onReset();
        index = 0;
    }
}
