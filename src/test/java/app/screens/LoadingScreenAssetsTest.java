package app.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.effects.BoardStage;
import app.game2.GameData;
import app.level.loader.LevelLoader;
import app.locale.LocaleBundles;
import app.render.assets.GameRegions;
import app.render.assets.ParticlePools;
import app.tracks.Dispatcher;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.Array;
import com.match.three.game.AndroidLauncher;
import com.match.three.game.host.GdxStandIn;
import font.FontRegistry;
import game.progress2.LevelTracker;
import meta.MetaAssets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start's loading screen finds every atlas, font, bundle and world file it loads, and each
 * level file of the worlds loads into a board.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingScreenAssetsTest {
    @Test
    public void loadsEveryAssetAndEachLevelLoadsIntoABoard() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        AndroidGraphics graphics = GdxStandIn.start(launcher, 480, 800);
        GameData game = GameData.getInstance();
        for (int frame = 0; frame < 300 && (game.getScreen() == null || game.getScreen() instanceof LoadingScreen); frame++) {
            GdxStandIn.frame(graphics);
        }
        assertFalse("the loading screen finished", game.getScreen() instanceof LoadingScreen);

        assertNotNull(GameRegions.atlas);
        assertNotNull(ParticlePools.atlas);
        assertNotNull(MetaAssets.metaAtlas);
        assertNotNull(MetaAssets.popupAtlas);
        assertNotNull(MetaAssets.boosterTutorialAtlas);
        FontRegistry fonts = FontRegistry.instance;
        for (String name : fonts.groups.get("common")) {
            assertNotNull(name, fonts.getFont(name));
        }
        for (String name : fonts.styles.keys()) {
            assertNotNull(name, fonts.getFont(name));
        }
        assertNotNull(LocaleBundles.instance.locale);
        assertNotNull(LocaleBundles.instance.bundle.get("settings_popup_title"));
        assertNotNull(LocaleBundles.instance.secondaryBundle.get("settings_popup_title"));

        LevelTracker tracker = new LevelTracker(game.gameInfo);
        int total = game.gameInfo.getTotalLevels();
        for (int replayed : tracker.levelOrder) {
            assertTrue("replayed level " + replayed + " is a level of the worlds", replayed <= total);
        }
        LevelLoader loader = new LevelLoader(tracker);
        for (int level = 1; level <= total; level++) {
            tracker.setCumulativeLevel(level);
            loader.load();
            Array boards = (Array) loader.levelData.dispatchers;
            assertTrue("level " + level + " has a board", boards.size > 0);
            for (Object board : boards) {
                BoardStage.getInstance().loadLevel((Dispatcher) board);
                assertTrue("level " + level + " has cars to park", BoardStage.getInstance().pending > 0);
            }
        }
    }
}
