/*
 * A poolable list of PooledFrame objects that the pool empties on reset, so a reused instance
 * starts with no frames.
 */
package app.pool.items;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import pooled.PooledFrame;

public final class PoolableItemList implements Pool.Poolable {

    public final Array<PooledFrame> frames;
    
    public PoolableItemList() {
        // The array is unordered (false), so removals may reorder frames. It starts at capacity
        // three and is typed to PooledFrame.
        frames = new Array<>(false, 3, PooledFrame.class);
    }

    @Override
    public final void reset() {
        frames.clear();
    }
}
