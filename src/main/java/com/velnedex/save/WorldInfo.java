/*
 * A world entry in the save, with its name, index and list of level numbers.
 */
package com.velnedex.save;

import com.badlogic.gdx.utils.Array;

public class WorldInfo
{
    public String name;
    public int index;
    public Array<Integer> levels;

    /**
     * Two worlds are equal when index, name and level count match; the level values themselves are
     * not compared.
     */
    @Override
    public boolean equals(Object other)
    {
        if (other == this) return true;
        if (!(other instanceof WorldInfo)) return false;

        WorldInfo otherWorld = (WorldInfo) other;

        if (otherWorld.index != index) return false;
        if (!otherWorld.name.equals(name)) return false;
        if (otherWorld.levels.size != levels.size) return false;

        return true;
    }
}
