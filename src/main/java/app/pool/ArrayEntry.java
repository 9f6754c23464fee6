package app.pool;

import com.badlogic.gdx.utils.Pool;

/**
 * Entry in an ArrayQueue; reset drops the links and owner so a pooled entry keeps no stale links.
 */
abstract public class ArrayEntry implements Pool.Poolable {

	public ArrayEntry previous;
	public ArrayEntry next;
	public ArrayQueue<? extends ArrayEntry> owner;

	@Override
	public void reset() {
		previous = next = null;
		owner = null;
	}
}
