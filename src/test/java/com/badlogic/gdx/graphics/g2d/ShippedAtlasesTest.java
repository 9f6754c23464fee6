package com.badlogic.gdx.graphics.g2d;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas.UnifiedTextureAtlasData;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas.UnifiedTextureAtlasData.UnifiedRegion;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every atlas in the app's assets reads as UnifiedTextureAtlas reads it, its pages are shipped and its regions lie on them. */
@RunWith(RobolectricTestRunner.class)
public class ShippedAtlasesTest {
    @Test
    public void everyAtlasReadsAndItsRegionsLieOnTheirPages() {
        Gdx.files = new DefaultAndroidFiles(RuntimeEnvironment.getApplication().getAssets(), RuntimeEnvironment.getApplication(), false);
        FileHandle[] files = Gdx.files.internal("atlases").list(".atlas");
        assertTrue(files.length > 0);
        for (FileHandle file : files) {
            UnifiedTextureAtlasData data = new UnifiedTextureAtlasData(new BufferedReader(new InputStreamReader(file.read())), file.parent(), false);
            assertFalse(file.path(), data.regions.isEmpty());
            for (UnifiedTextureAtlasData.UnifiedPage page : data.pages) {
                assertTrue(page.textureFile.path(), page.textureFile.exists());
            }
            for (UnifiedRegion region : data.regions) {
                String where = file.name() + ": " + region.name;
                assertTrue(where, region.left >= 0 && region.top >= 0);
                assertTrue(where, region.left + region.width <= region.page.width && region.top + region.height <= region.page.height);
            }
        }
    }
}
