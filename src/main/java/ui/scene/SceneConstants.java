/*
 * At class load, sets INITIAL_INDEX to 0 and draws one value from MathUtils' shared random
 * generator, which advances its sequence.
 */
package ui.scene;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.IntArray;

public final class SceneConstants {
    public static final int INITIAL_INDEX;

    static {
        INITIAL_INDEX = 0;
        MathUtils.random.nextInt();
        new IntArray(false, 8);
    }
}
