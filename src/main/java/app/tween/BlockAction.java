/*
 * Runs a group of child actions side by side: each act call steps every child that still has an
 * actor. The block reports finished only in a call where none of the children returns false.
 * setActor and add give the children the block's actor. onReset passes on to every child, and
 * reset empties the list.
 */
package app.tween;

import app.scene.BaseAction;
import app.scene.Node;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class BlockAction extends BaseAction {
    public Array<BaseAction> actions = new Array(4);
    public boolean done;

    @Override
    public boolean act (float delta) {
        if (done) return true;
        // Assumed finished until a child reports otherwise. Once a call ends with done still true,
        // later calls return at once without stepping any child.
        done = true;

        final Pool pool = this.pool;
        this.pool = null;
        try {
            Array<BaseAction> actions = this.actions;
            for (int i = 0, n = actions.size; i < n; i++) {
                // Checked before and after each child, so if the block loses its actor while its
                // children act, it stops stepping them and reports finished.
                if (actor == null) return true;
                BaseAction action = actions.get(i);
                if (action.actor != null && !action.act(delta)) done = false;
                if (actor == null) return true;
            }
            return done;
        } finally {
            this.pool = pool;
        }
    }

    @Override
    public void onReset () {
        done = false;

        Array<BaseAction> actions = this.actions;
        for (int i = 0, n = actions.size; i < n; i++)
            actions.get(i).onReset();
    }

    @Override
    public final void setActor (Node actor) {
        Array<BaseAction> actions = this.actions;
        for (int i = 0, n = actions.size; i < n; i++)
            actions.get(i).setActor(actor);
        super.setActor(actor);
    }

    public final void add (BaseAction action) {
        actions.add(action);
        final Node actor = this.actor;
        if (actor != null) action.setActor(actor);
    }

    @Override
    public final void reset () {
        super.reset();
        actions.clear();
    }

    @Override
    public final String toString () {
        StringBuilder buffer = new StringBuilder(64);
        buffer.append(super.toString());
        buffer.append('(');
        Array<BaseAction> actions = this.actions;
        for (int i = 0, n = actions.size; i < n; i++) {
            if (i > 0) buffer.append(", ");
            buffer.append(actions.get(i));
        }
        buffer.append(')');
        return buffer.toString();
    }
}
