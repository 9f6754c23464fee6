package font;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The shipped fonts/fonts.json names fonts that are all there: each .fnt of the start group, and the TrueType font of the styles. */
@RunWith(RobolectricTestRunner.class)
public class FontsFileTest {
    @Test
    public void everyListedFontHasItsFile() {
        Gdx.files = new DefaultAndroidFiles(RuntimeEnvironment.getApplication().getAssets(), RuntimeEnvironment.getApplication(), false);
        FontRegistry registry = new FontRegistry(new InternalFileHandleResolver());
        assertNotNull(registry.groups.get("common"));
        for (String name : registry.groups.get("common")) {
            FontRegistry.FontEntry entry = registry.entries.get(name);
            assertNotNull(name, entry);
            BitmapFontData data = new BitmapFontData(registry.root.resolve("fonts/" + name + ".fnt"), false);
            assertNotNull(name, data.getGlyph('A'));
        }
        assertFalse(registry.styles.isEmpty());
        assertTrue(registry.root.resolve("fonts//game_font.ttf").exists());
    }
}
