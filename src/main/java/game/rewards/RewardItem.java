/*
 * Base for reward-queue entries that gdx Pools can reuse: recycle frees the instance to its pool,
 * and update, start, prepare and reset are empty hooks for subclasses.
 */
package game.rewards;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public abstract class RewardItem implements Pool.Poolable {
    
    public void recycle() {
        Pools.free(this);
    }

    @Override
    public void reset() {
    }
    
    public void update(float delta) {
    }
    
    public void start() {
    }
    
    public abstract int getAmount();
    public abstract boolean isReady();
    
    public void prepare() {
    }
}
