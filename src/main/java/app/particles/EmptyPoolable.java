/*
 * A Pool.Poolable whose reset does nothing, for objects needing no cleanup.
 */
package app.particles;

import com.badlogic.gdx.utils.Pool;

public final class EmptyPoolable implements Pool.Poolable {
    @Override
    public final void reset() {
    }
}
