package app.pool;

import com.badlogic.gdx.utils.Pool;

/**
 * Entry in an ArrayQueue; reset drops the links and list so a pooled entry keeps no stale links.
 */
abstract public class ArrayEntry implements Pool.Poolable {

	/** Toward the head of the list. */
	public ArrayEntry prev;
	/** Toward the tail of the list. */
	public ArrayEntry next;
	public ArrayQueue<? extends ArrayEntry> list;

	@Override
	public void reset() {
		prev = next = null;
		list = null;
	}
}
