/*
 * A RandomXS128 seeded by the parent's no-argument constructor; nextLong() returns the parent's
 * result unchanged.
 */
package app.util;

import com.badlogic.gdx.math.RandomXS128;

public final class RandomSource extends RandomXS128 {
    public RandomSource() {
        super();
    }

    @Override
    public final long nextLong() {
        return super.nextLong();
    }
}
