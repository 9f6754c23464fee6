package app.scene;

import com.badlogic.gdx.utils.Pool;

/**
 * An action on a {@link Node}: acted each frame from the node's action list until act returns true.
 * The actor is the node whose list holds the action, the target the node it changes (the actor when
 * none is set). An action taken from a pool goes back to it when it leaves its actor.
 */
public abstract class BaseAction implements Pool.Poolable {
    public Node actor;
    public Node target;
    public Pool pool;

    /** Returns true once the action is done. */
    public abstract boolean act (float delta);

    public void setActor (Node actor) {
        this.actor = actor;
        // An action with no target acts on its actor.
        if (target == null) setTarget(actor);
        // Leaving its actor is when a pooled action goes back to its pool. After this the pool may
        // hand it out again, so the action must not be touched.
        if (actor == null && pool != null) {
            pool.free(this);
            pool = null;
        }
    }

    /** Actions that are only given a target act on it as their actor too. */
    public void setTarget (Node target) {
        this.target = target;
        // setActor and setTarget call each other only while the other field is null, so the
        // recursion stops after one step.
        if (actor == null && target != null) setActor(target);
    }

    /** Makes the action ready to run again from the start. */
    public void onReset () {
    }

    @Override
    public void reset () {
        actor = null;
        target = null;
        pool = null;
        // All three links are cleared before onReset, so a subclass resets a detached action.
        onReset();
    }
}
