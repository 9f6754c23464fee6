package game.progress;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.game2.GameData;
import game.core.GdxOnRobolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings toggles are kept in the "tile.velnedex.game" preferences and read back by the next start. */
@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {
    @Test
    public void togglesPersistThroughPreferences() {
        GdxOnRobolectric.install();
        GameSettings settings = GameData.getSettings();
        assertTrue(settings.isMusicEnabled());
        assertTrue(settings.isSoundEnabled());
        assertFalse(settings.isVibrateEnabled());

        // What the settings popup's toggles write.
        settings.prefs.putBoolean("sound.enabled", !settings.isSoundEnabled()).flush();
        settings.prefs.putBoolean("vibrate.enabled", !settings.isVibrateEnabled()).flush();
        settings.storeFlag("is.ads.free");

        GameSettings next = new GameSettings();
        assertFalse(next.isSoundEnabled());
        assertTrue(next.isVibrateEnabled());
        assertTrue(next.isMusicEnabled());
        assertTrue(next.noAds);
    }
}
