/*
 * Pooled record of matched blocks, with timing fields that GameBoard.act uses to release them one
 * at a time.
 */
package app.effects;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public final class BlockGroup implements Pool.Poolable {

    public float speed = 0.06f;
    public float elapsed = 0f;
    public boolean finished = false;

    public final Array<Bubble> blocks = new Array<>(false, 3, Bubble.class);

    public int index;

    @Override
    public void reset() {
        // Only the members and finished are reset; GameBoard.act restarts index and elapsed when
        // it sees finished false.
        blocks.clear();
        finished = false;
    }
}
