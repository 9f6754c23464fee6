/*
 * Launches the app on a 480 by 800 screen and runs frames until the loading screen has handed
 * over, then checks what it left behind. The checks are the named atlas fields, every atlas the
 * asset manager holds, the fonts, the two locale bundles, and a sweep that loads every level of
 * the worlds into the shared board.
 */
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
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.match.three.game.host.Start;
import font.FontRegistry;
import game.core.AssetHub;
import game.progress2.LevelTracker;
import meta.MetaAssets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start's loading screen finds every atlas, font, bundle and world file it loads, each atlas
 * region lies on its page, and each level file of the worlds loads into a board.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingScreenAssetsTest {
    @Test
    public void loadsEveryAssetAndEachLevelLoadsIntoABoard() {
        AndroidGraphics graphics = (AndroidGraphics) Start.launch(480, 800).get().getGraphics();
        GameData game = GameData.getInstance();
        // Up to 300 frames; a null screen means loading has not yet started, so the loop keeps
        // going through that case too.
        for (int frame = 0; frame < 300 && (game.getScreen() == null || game.getScreen() instanceof LoadingScreen); frame++) {
            Start.frame(graphics);
        }
        assertFalse("the loading screen finished", game.getScreen() instanceof LoadingScreen);

        assertNotNull(GameRegions.atlas);
        assertNotNull(ParticlePools.atlas);
        assertNotNull(MetaAssets.metaAtlas);
        assertNotNull(MetaAssets.popupAtlas);
        assertNotNull(MetaAssets.boosterTutorialAtlas);
        AssetHub.getAtlas("gas_station_atlas");
        // getAll fills a fresh Array with each UnifiedTextureAtlas the asset manager holds, so the
        // bounds check covers all of them, not only the named fields above.
        for (UnifiedTextureAtlas atlas : AssetHub.getInstance().loader.assets.getAll(UnifiedTextureAtlas.class, new Array<>())) {
            assertFalse(atlas.getRegions().isEmpty());
            for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
                // Bounds are in texels: a region at x 1000 with width 100 on a 1024-wide page
                // fails, since 1100 is over 1024.
                assertTrue(region.name + " lies on its page", region.getRegionX() >= 0 && region.getRegionY() >= 0
                        && region.getRegionX() + region.getRegionWidth() <= region.getTexture().getWidth()
                        && region.getRegionY() + region.getRegionHeight() <= region.getTexture().getHeight());
            }
        }
        // A garage facing right gets the mirrored copy of the side shadow; the one facing left keeps the atlas's own.
        assertTrue(GameRegions.garageSideShadowFlipped.isFlipX());
        assertFalse(GameRegions.garageSideShadow.isFlipX());
        FontRegistry fonts = FontRegistry.instance;
        assertFalse(fonts.styles.isEmpty());
        for (String name : fonts.groups.get("common")) {
            // A font passes only if its data has a glyph for 'A'.
            assertNotNull(name, fonts.getFont(name).getData().getGlyph('A'));
        }
        for (String name : fonts.styles.keys()) {
            assertNotNull(name, fonts.getFont(name).getData().getGlyph('A'));
        }
        assertNotNull(LocaleBundles.instance.locale);
        // The key must resolve in both the main and the secondary bundle.
        assertNotNull(LocaleBundles.instance.bundle.get("settings_popup_title"));
        assertNotNull(LocaleBundles.instance.secondaryBundle.get("settings_popup_title"));

        // A tracker of its own sets the level that the loader below reads.
        LevelTracker tracker = new LevelTracker(game.gameInfo);
        int total = game.gameInfo.getTotalLevels();
        for (int replayed : tracker.levelOrder) {
            // Levels count from 1, so any replayed level must be at most the worlds' total.
            assertTrue("replayed level " + replayed + " is a level of the worlds", replayed <= total);
        }
        LevelLoader loader = new LevelLoader(tracker);
        for (int level = 1; level <= total; level++) {
            tracker.setCumulativeLevel(level);
            loader.load();
            // dispatchers is read as a raw Array, each element a Dispatcher, one per board of the
            // level.
            Array boards = (Array) loader.levelData.dispatchers;
            assertTrue("level " + level + " has a board", boards.size > 0);
            for (Object board : boards) {
                // Each board is loaded in turn into the one shared BoardStage, and pending, the
                // cars it still has to park, must be above zero.
                BoardStage.getInstance().loadLevel((Dispatcher) board);
                assertTrue("level " + level + " has cars to park", BoardStage.getInstance().pending > 0);
            }
        }
    }
}
