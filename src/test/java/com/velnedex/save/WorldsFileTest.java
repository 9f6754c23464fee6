package com.velnedex.save;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped maps/worlds.json, read from the app's assets as the loading screen reads it. */
@RunWith(RobolectricTestRunner.class)
public class WorldsFileTest {
    private GameInfo info;

    @Before
    public void readWorlds() {
        Gdx.files = new DefaultAndroidFiles(RuntimeEnvironment.getApplication().getAssets(), RuntimeEnvironment.getApplication(), false);
        info = GameInfo.fromJson(Gdx.files.internal("maps/worlds.json").readString("UTF-8"));
    }

    @Test
    public void everyLevelOfEveryWorldHasItsLevelFile() {
        assertTrue(info.getTotalLevels() > 0);
        for (int level = 1; level <= info.getTotalLevels(); level++) {
            WorldInfo world = info.calculateWorldByCumulativeLevel(level);
            int worldLevel = info.calculateWorldLevelByCumulativeLevel(level);
            String path = "maps/" + world.name + "/" + worldLevel + ".lvl";
            assertTrue(path, Gdx.files.internal(path).exists());
        }
    }
}
