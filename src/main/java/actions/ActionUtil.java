package actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import app.scene.BaseAction;
import app.tween.MoveToAction;
import app.tween.RotateByAction;
import app.tween.RunnableAction;
import app.tween.SequenceAction;

/**
 * Makes pooled actions of the game's scene nodes (app.tween): each returns to its pool when done.
 */
public final class ActionUtil {

	/** A pooled action of the type, which frees itself to that pool. */
	public static <T> T obtain (Class<T> type) {
		// Pools.get makes one pool per class on first use and returns that same pool on later
		// calls.
		Pool<T> pool = Pools.get(type);
		T action = pool.obtain();
		// Only a BaseAction frees itself, when setActor(null) hands it back to this pool. Any
		// other type must be freed by the caller.
		if (action instanceof BaseAction) ((BaseAction)action).pool = pool;
		return action;
	}

	/** Runs the actions one after another. */
	public static SequenceAction sequence (BaseAction... actions) {
		SequenceAction sequence = obtain(SequenceAction.class);
		// Actions are added in argument order, which is the order they run in.
		for (BaseAction action : actions)
			sequence.add(action);
		return sequence;
	}

	public static RunnableAction run (Runnable runnable) {
		RunnableAction action = obtain(RunnableAction.class);
		action.runnable = runnable;
		return action;
	}

	/** Turns the target by the degrees over the duration. */
	public static RotateByAction rotateBy (float degrees, float duration, Interpolation interpolation) {
		RotateByAction action = obtain(RotateByAction.class);
		action.degrees = degrees;
		action.duration = duration;
		action.interpolation = interpolation;
		return action;
	}

	/** Scales the target to the scale over the duration (MoveToAction moves the scale). */
	public static MoveToAction scaleTo (float scaleX, float scaleY, float duration, Interpolation interpolation) {
		MoveToAction action = obtain(MoveToAction.class);
		action.endX = scaleX;
		action.endY = scaleY;
		action.duration = duration;
		action.interpolation = interpolation;
		return action;
	}

	/**
	 * This is the same action as scaleTo under a second name, so any change to scaleTo applies
	 * here too.
	 */
	public static MoveToAction scaleAction (float scaleX, float scaleY, float duration, Interpolation interpolation) {
		return scaleTo(scaleX, scaleY, duration, interpolation);
	}
}
