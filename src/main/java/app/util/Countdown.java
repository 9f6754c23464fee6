/*
 * Hands out an int that no other live ID holds. IDs stay reserved until release() or clear(), and
 * clear() leaves counter alone, so later IDs continue from where counting stopped.
 */
package app.util;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.IntArray;

/**Hands out unique non-zero IDs, counting up from a random start*/
public final class Countdown {
    public int         counter;
    public final IntArray    ids;

    public Countdown() {
        super();
        counter = MathUtils.random.nextInt();
        ids = new IntArray(false, 8);
    }

    public final void release(int id) {
        ids.removeValue(id);
    }
    public final void clear() {
        ids.clear();
    }
    public final boolean hasIds() {
        return ids.size > 0;
    }
    public final int nextId() {
        while (true) {
            final int value = counter++;
            // Zero is skipped and counter wraps from Integer.MAX_VALUE to MIN_VALUE. For example,
            // counter -1 gives -1, then the next call skips 0 and gives 1.
            if (value != 0 && !ids.contains(value)) {
                ids.add(value);
                return value;
            }
        }
    }

}
