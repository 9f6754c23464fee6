/*
 * Creates a RandomXS128 at class load and one per instance, keeping neither.
 */
package game.core;

import com.badlogic.gdx.math.RandomXS128;

public final class Module {
    static {
        new RandomXS128();
    }

    public Module() {
        new RandomXS128();
    }
}
