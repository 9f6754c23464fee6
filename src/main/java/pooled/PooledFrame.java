package pooled;

import app.pool.items.PoolableItemList;
import app.scene.Node;

/**
 * A frame on the emitter's row: flags for its state and the group of three it joined, if any.
 */
public class PooledFrame extends Node {
    public int flags;
    /**
     * Null while the frame has joined no group of three.
     */
    public PoolableItemList group;
}
