/*
 * A type-0 LevelTile holding bounds and an Array of Integer values.
 */
package app.tracks;

import com.badlogic.gdx.utils.Array;

public final class TileGroup implements LevelTile {
    public int minValue;
    public int maxValue;
    public Array<Integer> values = new Array<>();
    /**
     * Sets firstIndex 1, secondIndex 2, thirdIndex 3 and lastIndex 4; the later declarations have
     * no initializers, so these values stay.
     */
    public static int lastIndex = (thirdIndex = (secondIndex = (firstIndex = 0 + 1) + 1) + 1) + 1;

    @Override
    public final byte getType() {
        return 0;
    }
    public static int firstIndex;
    public static int secondIndex;
    public static int thirdIndex;
}
