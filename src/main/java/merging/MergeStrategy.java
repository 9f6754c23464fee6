package merging;

import com.badlogic.gdx.utils.Array;

import pooled.PooledFrame;

/**
 * The frames still free to be merged, in order; a frame that joins a group leaves the list.
 */
public final class MergeStrategy {
    public final Array<PooledFrame> free = new Array<>();

    public void track(PooledFrame frame) {
        // Removes by identity; a frame not in the list is ignored.
        free.removeValue(frame, true);
    }
}
