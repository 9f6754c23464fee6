/*
 * Game base class that owns the app's shared rendering objects and static state, and keeps a play
 * clock that leaves out time spent paused. The constructor publishes the object through static
 * fields, so the concrete subclass must also be a GameData. create tears down static caches left
 * by an earlier session, builds a new sprite batch and screen switcher, and shows a LoadingScreen.
 * pause records a TimeStamp; resume (or a create that comes first) adds the gap to elapsedTime.
 * render advances elapsedTime and a video-reward timer; dispose releases the batches, the
 * switcher, the atlas loader and the fonts.
 */
package game.core;

import meta.MetaAssets;
import util.ActionUtil;

import app.effects.BoardStage;
import app.effects.CarActor;
import app.effects.Registry;
import app.game.GameScreen;
import app.game2.BoardState;
import app.game2.GameData;
import app.particle.ParticleRenderer;
import app.render.assets.GameRegions;
import app.render.assets.ParticlePools;
import app.screens.BaseScreen;
import app.screens.GameDisposable;
import app.screens.LoadingScreen;
import app.spine.SkeletonData;
import app.task.RecordLookup;
import ads.video.AdController;
import ads.video.VideoReward;
import font.FontRegistry;
import game.progress2.LevelTracker;
import game.rewards.RewardQueue;
import game.rewards.ShopCatalog;
import app.AppGlobals;
import widgets.UiManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.VelnedexOptimizedSpriteBatch;
import com.badlogic.gdx.graphics.g2d.VelnedexParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.VelnedexPolygonSpriteBatch;
import com.badlogic.gdx.utils.Pools;
import com.esotericsoftware.spine.SkeletonRenderer;
import app.skeleton.GameSkeletonRenderer;
import com.velnedex.save.GameInfo;
import com.velnedex.vanEvents.VANSystem;

import java.util.LinkedList;

public abstract class AppServices extends Game {

    /**
     * Seconds of play time: render adds each frame's delta, and resume or create adds the paused
     * gap in whole seconds. SystemClock2 copies this value into every TimeStamp it stamps.
     */
    public static float elapsedTime = 0f;

    public static AppServices instance;
    /**
     * Both aliases point at the same object as instance, set by the constructor's cast.
     */
    public static GameData game, gameData;

    public VelnedexOptimizedSpriteBatch spriteBatch = null;

    /** The count of process starts (static.init.counter): TimeStamps of one process share it. */
    public static int currentStage;
    public static boolean staticInitialized;


    /**
     * Set by pause and cleared by resume or create once the gap since that moment has been added
     * to elapsedTime; null means no pause is pending.
     */
    public static TimeStamp pausedAt = null;
    public static boolean ready;

    public ShopCatalog resourceManager = null;
    public SessionInfo sessionInfo = null;
    public VelnedexPolygonSpriteBatch polygonBatch = null;
    public SkeletonRenderer skeletonRenderer = new GameSkeletonRenderer();
    public GameDisposable screenSwitcher = null;
    public UiManager uiManager = null;
    public BoardState platform = null;
    public LevelTracker progress = null;
    public GameInfo gameInfo = null;

    /**
     * Runs before create, so code reached from create can already use AppServices.instance and
     * GameData.getInstance-style lookups through these statics.
     */
    public AppServices() {
        instance = this;
        game = gameData = (GameData) this;
    }

    /**
     * Releases atlases, fonts, texture regions, pools and shared
     * assets left over from a previous session.
     */
    private void resetUi() {

        // Runs on every create, including the first, so most releases below are guarded by the
        // subsystems' initialized or loaded flags.
        ActionUtil.initialized = false;
        // The menu's atlases and presets are released below, so the next start loads them again.
        MetaAssets.loaded = false;

        //  Release cached UI atlases
        AssetHub.release("meta_atlas");
        // AssetHub.release does nothing unless AssetHub is initialized, and its loader is disposed
        // further down, so these releases must stay above that block or they are skipped without
        // error.
        AssetHub.release("popup_atlas");

        //  Clear cached texture regions
        ActionUtil.metaRegion = null;
        ActionUtil.popupRegion = null;
        ActionUtil.bgSprite = null;
        ActionUtil.settingBgRegion = null;
        ActionUtil.shopBgRegion = null;

        //  Release the common fonts.
        if (AppGlobals.initialized) {
            FontRegistry fontGroups = AppGlobals.fontRegistry;

            LinkedList<String> fontsToDispose = null;
            // The "common" group lists font names; each named font still in the registry's map is
            // disposed and removed, and names with no cached font are skipped.
            if (fontGroups.groups.containsKey("common"))
                fontsToDispose =
                    (LinkedList<String>) fontGroups.groups.get("common");

            if (fontsToDispose != null)
                for (String fontName : fontsToDispose) {
                    FontRegistry fontCache = AppGlobals.fontRegistry;
                    BitmapFont bitmapFont = fontCache.fonts.get(fontName);
                    if (bitmapFont != null) {
                        bitmapFont.dispose();
                        fontCache.fonts.remove(fontName);
                    }
                }
        }


        //  Reset resource loading state.
        GameRegions.loaded = false;

        //  Release global atlas
        AssetHub.release("in_game_atlas");

        //  Clear all retained atlas regions, styles and
        //  pre-cached UI elements to initial null state
        GameRegions.spriteRegionJ = null;
        GameRegions.atlas = null;
        GameRegions.regionCache.clear();
        GameRegions.frameListE = null;
        GameRegions.frameListF = null;
        GameRegions.spriteRegionL = null;
        GameRegions.spriteRegionO = null;
        GameRegions.spriteRegionP = null;
        GameRegions.spriteRegionM = null;
        GameRegions.spriteRegionN = null;
        GameRegions.uiRegionB = null;
        GameRegions.uiRegionA = null;
        GameRegions.spriteRegionZ = null;
        GameRegions.spriteRegionY = null;
        GameRegions.spriteRegionX = null;
        GameRegions.spriteRegionW = null;
        GameRegions.spriteRegionV = null;
        GameRegions.spriteRegionU = null;
        GameRegions.labelStyleC = null;
        GameRegions.labelStyleD = null;
        GameRegions.uiRegionO = null;
        GameRegions.uiRegionN = null;
        GameRegions.uiRegionM = null;
        GameRegions.uiRegionL = null;
        GameRegions.uiRegionK = null;
        GameRegions.uiRegionJ = null;
        GameRegions.uiRegionI = null;
        GameRegions.uiRegionH = null;
        GameRegions.uiRegionG = null;
        GameRegions.uiRegionF = null;
        GameRegions.uiRegionE = null;
        GameRegions.uiRegionQ = null;
        GameRegions.uiRegionP = null;

        //  Clear UI component pools and reset hub.
        Pools.get(CarActor.class).clear();

        ParticlePools.dispose();
        // After this, AssetHub.acquire and unload throw IllegalStateException until initialized is
        // set true again by the next setup.
        if (AssetHub.initialized) {
            AssetHub.getInstance().loader.dispose();
            AssetHub.getInstance().loader = null;
            AssetHub.initialized = false;
        }

        // Must come after the common-font loop, which still reads AppGlobals.fontRegistry.
        if (AppGlobals.initialized) {
            AppGlobals.fontShaders.dispose();

            if (AppGlobals.fontRegistry != null)
                AppGlobals.fontRegistry.dispose();
            if (AppGlobals.fontRegistry != null)
                AppGlobals.fontRegistry.dispose();
            AppGlobals.initialized = false;
        }

        //  Release active skeletons
        if (SkeletonData.activeSkeletons != null) {

            // Always takes the last element; the loop only ends once release() has shrunk
            // activeSkeletons, after which the list itself is dropped.
            while (SkeletonData.activeSkeletons.size > 0) {
                SkeletonData skelItem = (SkeletonData) SkeletonData.activeSkeletons.get(SkeletonData.activeSkeletons.size - 1);
                skelItem.release();
            }
            SkeletonData.activeSkeletons.clear();
        }
        SkeletonData.activeSkeletons = null;

        //  Clear particle effect pools.
        if (ParticlePools.loaded) {
            // Each pool is cleared before the map holding them is emptied, and only when
            // ParticlePools reports itself loaded.
            for (int i = 0; i < ParticlePools.pools.size; i++) {
                VelnedexParticleEffectPool pool = (VelnedexParticleEffectPool) ParticlePools.pools.getValueAt(i);
                pool.clear();
            }
            ParticlePools.pools.clear();
        }
        ParticleRenderer renderInst = ParticleRenderer.getInstance();

        // Release all active pooled particle efx
        int count = renderInst.activeEffects.size;
        // Walks from the last index down so removeIndex never shifts an entry not yet visited;
        // with 3 active effects the indices run 2, 1, 0, each effect going back to its pool before
        // removal.
        while (--count >= 0) {
            ParticleRenderer.PooledParticle effect = (ParticleRenderer.PooledParticle) renderInst.activeEffects.getValueAt(count);
            Pools.free(effect);
            renderInst.activeEffects.removeIndex(count);
        }

        // Reset the reward queue and the active game screen
        RewardQueue.resetAll();
        // The current game screen's input processor is emptied before the static reference is
        // dropped.
        BaseScreen active = GameScreen.instance;
        if (active != null) {
            active.inputProcessor.clear();
        }
        GameScreen.instance = null;
    }

    @Override
    public final void create() {

        // A switcher left by an earlier create on this object is disposed first; on the first
        // create the field is still null.
        if (screenSwitcher != null) {
            screenSwitcher.dispose();
        }
        Registry.factory = null;
        BoardStage.instance = null;

        //  Cleanup UI state
        this.resetUi();

        //  Initialize rendering and asset subsystems
        spriteBatch = new VelnedexOptimizedSpriteBatch();
        this.screenSwitcher = new GameDisposable(this);

        // The settings object comes from the GameData side of this instance and is kept in
        // platform.
        this.platform = ((GameData) this).getSettings();

        spriteBatch.enableCpuOptimization();

        GameDisposable switcher = this.screenSwitcher;
        LoadingScreen loadingScreen = new LoadingScreen(spriteBatch, this);
        // The old screen is read before setScreen and disposed only after the loading screen is
        // installed; libGDX's Game.setScreen calls hide on the old screen and show and resize on
        // the new one but disposes nothing itself.
        Screen previous = switcher.game.getScreen();
        switcher.game.setScreen(loadingScreen);
        if (previous != null) {
            previous.dispose();
        }
        // Covers a create that runs after pause without a resume. Example: stamps 2,750 ms apart
        // give 2,750 / 1000 = 2 seconds, since the division is on longs and drops the remainder.
        if (pausedAt != null) {
            double diff = TimeStamp.difference(pausedAt, GameData.getInstance().getSessionThrottled(500L)) / 1000L;
            elapsedTime = (float) ((double) elapsedTime + diff);
            pausedAt = null;

        }
    }

    @Override
    public void dispose() {
        // Input is detached first so no event reaches a screen while its resources are torn down.
        Gdx.input.setInputProcessor(null);

        SpriteBatch sb = spriteBatch;
        if (sb != null) {
            sb.dispose();
        }
        GameDisposable st = screenSwitcher;
        if (st != null) {
            st.dispose();
        }
        // Same AssetHub and font teardown as resetUi; the initialized flags turn a second pass
        // into a no-op.
        if (AssetHub.initialized) {
            AssetHub.getInstance().loader.dispose();
            AssetHub.getInstance().loader = null;
            AssetHub.initialized = false;
        }
        if (AppGlobals.initialized) {
            AppGlobals.fontShaders.dispose();

            if (AppGlobals.fontRegistry != null)
                AppGlobals.fontRegistry.dispose();
            if (AppGlobals.fontRegistry != null)
                AppGlobals.fontRegistry.dispose();
            AppGlobals.initialized = false;
        }

        // The fields are nulled so nothing keeps a reference to a disposed batch or switcher;
        // create always builds new ones.
        spriteBatch = null;
        screenSwitcher = null;

        VelnedexPolygonSpriteBatch pb = polygonBatch;
        if (pb != null) {
            pb.dispose();
        }
        polygonBatch = null;
    }

    @Override
    public final void pause() {
        super.pause();
        // The pause moment comes from GameData's getSessionThrottled(500L); resume or create later
        // measures from it to a fresh stamp.
        pausedAt = GameData.getInstance().getSessionThrottled(500L);
        VANSystem.getInstance().pause();
    }

    @Override
    public final void render() {
        // super.render draws the current screen before the clock and the ad timer advance.
        super.render();
        elapsedTime = elapsedTime + Gdx.graphics.getDeltaTime();

        //Reward request loading
        VideoReward.delay += Gdx.graphics.getDeltaTime();
        // VideoReward.delay counts seconds since the last scheduling; once it passes 10 while
        // VideoReward.state is 0 an ad show is scheduled and the count restarts, about every 601
        // frames at 60 frames per second.
        if (VideoReward.delay > 10 && VideoReward.state == 0) {
            AdController.getInstance().scheduleAdShow(false);
            VideoReward.delay = 0f;
        }

        VANSystem.getInstance().update();
    }

    @Override
    public final void resume() {
        super.resume();
        double diff;
        // A resume with no pending pause adds nothing.
        if (pausedAt == null) {
            diff = 0.0;
        } else {
            diff = TimeStamp.difference(pausedAt, GameData.getInstance().getSessionThrottled(500L)) / 1000L;
        }

        elapsedTime = (float) ((double) elapsedTime + diff);
        pausedAt = null;
        VANSystem.getInstance().resume();
    }

    public abstract RecordLookup.Service createFactory();
}
