/*
 * Holds the save's list of worlds and converts between a level number within one world and a
 * cumulative level counted across all worlds in list order. fromJson sorts each world's levels
 * after loading. The cumulative math uses only each world's level count. Worlds are matched by
 * reference, not by equals.
 */
package com.velnedex.save;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

public class GameInfo
{
    public Array<WorldInfo> worlds;

    public static GameInfo fromJson(String json)
    {
        GameInfo gameInfo = new Json().fromJson(GameInfo.class, json);
        for (int i = 0; i < gameInfo.worlds.size; i++)
        {
            // Sorts each world's level numbers ascending right after loading, so every caller sees
            // them in order.
            gameInfo.worlds.get(i).levels.sort();
        }
        return gameInfo;
    }

    /**
     * Adds the level counts of every world before the given one; with counts 10, 12, 8, level 3 of
     * the third world becomes 25. A world not in the list adds every count.
     */
    public int calculateCumulativeLevel(int level, WorldInfo world)
    {
        for (WorldInfo worldInfo : worlds)
        {
            if (world == worldInfo)
            {
                break;
            }
            level += worldInfo.levels.size;
        }
        return level;
    }

    /**
     * Subtracts counts in order until the remainder is at most zero; with counts 10, 12, level 15
     * gives the second world, and level 0 or below gives the first. Levels past the total return
     * the last world.
     */
    public WorldInfo calculateWorldByCumulativeLevel(int level)
    {
        for (WorldInfo worldInfo : worlds)
        {
            final int worldLevels = worldInfo.levels.size;
            level -= worldLevels;
            if (level <= 0)
            {
                return worldInfo;
            }
        }
        return worlds.peek();//indicates level too high
    }

    /**
     * Returns the level within its world: with counts 10, 12, level 15 gives 5 and level 10 gives
     * 10. It returns 0 when the level exceeds the total.
     */
    public int calculateWorldLevelByCumulativeLevel(int level)
    {
        for (WorldInfo worldInfo : worlds)
        {
            final int worldLevels = worldInfo.levels.size;
            if (level - worldLevels <= 0)
            {
                return level;
            }
            level -= worldLevels;
        }
        return 0;//indicates level too high
    }

    /**
     * Returns null when currentWorld is the last world or is not in the list.
     */
    public WorldInfo getNextWorld(WorldInfo currentWorld)
    {
        int nextIndex = worlds.size;
        for (int i = 0; i < worlds.size; i++)
        {
            WorldInfo world = worlds.get(i);
            if (world == currentWorld)
            {
                nextIndex = i + 1;
                break;
            }
        }
        if (nextIndex == worlds.size)
            return null;
        return worlds.get(nextIndex);
    }

    /**
     * Returns null when currentWorld is the first world (index 0 minus 1) or is not in the list.
     */
    public WorldInfo getPrevWorld(WorldInfo currentWorld)
    {
        int prevIndex = -1;
        for (int i = 0; i < worlds.size; i++)
        {
            WorldInfo world = worlds.get(i);
            if (world == currentWorld)
            {
                prevIndex = i - 1;
                break;
            }
        }
        if (prevIndex == -1)
            return null;
        return worlds.get(prevIndex);
    }

    public int getTotalLevels()
    {
        int totalLevels = 0;
        for (WorldInfo worldInfo : worlds)
        {
            totalLevels += worldInfo.levels.size;
        }
        return totalLevels;
    }

    @Override
    public String toString()
    {
        return new Json(JsonWriter.OutputType.json).prettyPrint(this);
    }
}
