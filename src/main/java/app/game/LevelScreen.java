/*
 * Runs one level on two stages: a world stage draws the background, current board, effects and
 * tutorial layer, and a UI stage above it holds panels, victory and dialog overlays and the popup
 * container. show() routes input to the UI stage first and builds everything on first display;
 * markReady() then calls startLevel(), which counts attempts in preferences, sends start events
 * and loads the first board. Each render() frame checks the board: a cleared board slides in the
 * next one, the last one opens the victory panel, and a full tray shows the out-of-space popup.
 * Shared.count keeps victory and the loss popup from repeating.
 */
package app.game;

import app.anim.ActionUtil;

import com.applovin.exoplayer2.b.d0_2;
import com.applovin.impl.adview.j0_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.VelnedexOptimizedSpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.velnedex.vanEvents.VANSystem;

import app.effects.BoardStage;
import app.effects.Bubble;
import app.effects.GameBoard;
import app.effects.Shared;
import app.effects.TouchListener;

import app.game2.BoosterData;
import app.game2.GameData;
import app.game2.Palette;

import app.ui.panels.FadeOverlay;
import app.ui.panels.MainPanels;
import app.ui.panels.VictoryPanel;

import app.level.loader.LevelLoader;
import app.tracks.Counter;
import app.tracks.Dispatcher;

import app.render.ScaleTransformActor;

import app.particles.EffectGroup;

import app.popup.PopupManager;
import app.popup2.BoosterTutorialPopup;
import app.popup2.OutOfSpacePopup;
import app.popup2.SettingsPopup;

import app.render.assets.GameRegions;

import app.screens.ActiveScreen;


import app.tutorial.TutorialController;
import app.tutorial.TutorialLayer;

import app.ui.widgets.NinePatchGroup;

import game.core.UiThreadLauncherCallback;
import game.core.AppServices;
import game.core.Display;
import game.core.EventTracker;
import game.core.FirebaseLogs;
import game.core.GameStats;
import game.core.LauncherHolder;
import game.core.MusicManager;

import game.progress.GameSettings;
import game.progress.ItemTracker;

import game.viewport.CenteredStage;
import game.viewport.PerspectiveStage;

import app.util.EventParams;

import java.util.UUID;

public final class LevelScreen extends ActiveScreen {

    // ── Layers and state ──
    public PerspectiveStage worldView;  // background + game board
    /**
     * Built in markReady() from both stages; turns UI-stage points into world-stage coordinates
     * for board layout.
     */
    public ScreenMapper mapper;

    /**
     * Index of the board within the level's dispatcher list; startLevel() sets it to 0 and
     * render() raises it when a board is cleared.
     */
    public int levelIndex;
    /** True while the next floor slides in; boosters wait for it. */
    public boolean busy;
    /**
     * Cleared at the end of startLevel() and set again by render() once the tutorial controller
     * reports not finished.
     */
    public boolean firstFrame = true;

    /**
     * The board being played; render() swaps in the next board here and in BoardStage.instance
     * together.
     */
    public BoardStage levelGroup;
    public EffectGroup scoreBoard;

    /**
     * Listener on the world stage, built in markReady() around the first board.
     */
    public TouchListener levelState;
    public TutorialLayer hud;
    public TutorialController levelHint;

    public ScaleTransformActor hintActor;
    public VictoryPanel victoryPanel;

    public FadeOverlay dialogPanel;
    public MainPanels hintRenderer;

    /**
     * Creates the stages from the shared sprite batch.
     */
    public LevelScreen() {
        // Both stages are made here, before markReady(), because markReady() and ScreenMapper need
        // them.
        AppServices ctx = AppServices.instance;
        if (ctx instanceof GameData) {
            GameData mainActivity = (GameData) ctx;
        }
        createViews(ctx.spriteBatch);
    }

    /**
     * Hides the tutorial layer of the active level screen and returns to the game screen.
     */
    public static void resetAll() {
        // The cast assumes the active screen is a LevelScreen or null; a visible tutorial layer is
        // reset before switching to the game screen.
        LevelScreen active = (LevelScreen) ActiveScreen.current;
        if (active != null && active.hud != null && active.hud.isVisible()) {
            active.hud.reset();
        }
        GameScreen.enter();
    }

    // ── Init (ready pattern) ──

    @Override
    public final void markReady() {
        // Needs both stages from createViews(); show() reaches this method the first time the
        // screen is shown.
        mapper = new ScreenMapper(inputProcessor, worldView);

        // Create the board
        BoardStage.instance = new BoardStage();
        levelGroup = BoardStage.getInstance();
        scoreBoard = new EffectGroup();
        hud = new TutorialLayer();
        levelHint = new TutorialController(hud);
        victoryPanel = new VictoryPanel();
        dialogPanel = new FadeOverlay();
        // Level event handler
        levelState = new TouchListener(levelGroup, new androidx.core.view.inputmethod.a_2(this, 21));
        // On the world stage, which comes second in the input multiplexer, so it gets only events
        // the UI stage leaves unhandled.
        worldView.addListener(levelState);

        hud.setPosition(0.0F, 0.0F);
        hintRenderer = new MainPanels();

        hintActor = new ScaleTransformActor(1);

        // Background
        NinePatch bgPatch = GameRegions.atlas.createPatch("background_grass");
        // Three screens wide and high, shifted one screen left and down, so the background spans
        // from minus one to two screens on each axis.
        Actor bg = new NinePatchGroup(bgPatch, Display.width() * 3.0F, Display.height() * 3.0F);
        bg.setPosition(-Display.width(), -Display.height());

        // Add layers in order
        worldView.addActor(bg);
        // World order puts the board above the background and the effects and tutorial layer above
        // the board.
        worldView.addActor(levelGroup);
        worldView.addActor(scoreBoard);
        worldView.addActor(hud);
        // UI order: panels, victory panel, dialog overlay, then the popup container drawn on top.
        inputProcessor.addActor(hintRenderer);
        inputProcessor.addActor(victoryPanel);
        inputProcessor.addActor(dialogPanel);
        inputProcessor.addActor(hintActor);

        // Runs only after every layer exists, since startLevel() lays out against the panels and
        // uses the popup container.
        startLevel();
    }

    /**
     * On back press: close popups → hide hint UI → open settings.
     */
    @Override
    public final void onBackPressed() {
        // The popup at the head of the queue gets its dismiss callback before the top popup is
        // removed.
        if (PopupManager.getInstance().getCount() > 0) {
            PopupManager.getInstance().queue.peekFirst().onDismiss();
            PopupManager.getInstance().dismissTop();
            return;
        }
        // Close hint UI if visible, otherwise open settings popup
        if (hud.isVisible()) {
            hud.fadeOut();
            // Setting finished false and moving the step index past the last step ends the
            // tutorial; render() then sees finished false and sets firstFrame.
            TutorialController hint = this.levelHint;
            hint.finished = false;
            hint.stepIndex = hint.level.steps.length;
            return;
        }
        // With no popup and no tutorial showing, back opens settings instead of leaving the level.
        PopupManager.getInstance().showPopup(new SettingsPopup());
    }

    // ── Stage creation ──

    public final void createViews(VelnedexOptimizedSpriteBatch spriteBatch) {
        float scale = Display.scale;

        // World stage: background and game board
        worldView = new PerspectiveStage(480.0F, 960.0F, spriteBatch);

        // Input stage: UI overlays
        inputProcessor = new CenteredStage(480.0F, 960.0F, spriteBatch);

        inputProcessor.addListener(new BackKeyListener());
    }

    // ── Level lifecycle ──

    public final void startLevel() {
        // The first board's finish callback is a LevelAction with id 2, which only advances a
        // finished tutorial.
        BoardStage.getInstance().onFinish = new LevelAction(this, 2);

        Integer maxMoves = 0;

        // Every start begins on the level's first board.
        levelIndex = 0;

        // Ends the previous round if one is still open
        if (!GameStats.gameRoundId.isEmpty()) {
            // gameRoundId is replaced further down, so this check sees the id left by the previous
            // start.
            FirebaseLogs.logger.logCrashMessage();
        }

        // ── Reset GameStats + count start attempts ──
        AppServices ctx = AppServices.instance;
        GameStats.level = ctx.progress.cumulativeLevel;

        // All-levels attempt counter
        GameSettings config = ((GameData) ctx).getSettings();

        int currentLevel = GameStats.level;
        if (currentLevel == AppServices.instance.progress.cumulativeLevel) {

            // The per-level start counter restarts when the stored level differs: stored 7 and now
            // 8 gives 0 then 1; a second start at 8 gives 2.
            if (currentLevel != config.prefs.getInteger("current.cum.level.start.level")) {
                // Level changed, reset the persistent counter
                config.prefs.putInteger("current.cum.level.start.counter", 0);
                config.prefs.putInteger("current.cum.level.start.level", currentLevel);
                config.prefs.flush();
            }

            // Increment the persistent counter
            int currentCount = config.prefs.getInteger("current.cum.level.start.counter", 0);
            config.prefs.putInteger("current.cum.level.start.counter", currentCount + 1);
        }

        // Increment all-levels attempt counter
        config.prefs.putInteger("attempts.all.levels", config.prefs.getInteger("attempts.all.levels", 0) + 1);
        // One flush writes both the per-level counter and the all-levels counter.
        config.prefs.flush();

        GameSettings config2 = ((GameData) AppServices.instance).getSettings();

        int currentLevel2 = GameStats.level;
        int gameCount = 0;
        // The game count sent with events is the stored per-level counter, or 0 when the stored
        // level no longer matches.
        if (currentLevel2 == AppServices.instance.progress.cumulativeLevel && currentLevel2 == config2.prefs.getInteger("current.cum.level.start.level")) {
            gameCount = config2.prefs.getInteger("current.cum.level.start.counter", 0);
        }
        GameStats.gameCount = gameCount;

        // Session counters
        GameStats.gameRoundId = UUID.randomUUID().toString();
        GameStats.softCurrencyUsed = 0;
        GameStats.gameStartMillis = System.currentTimeMillis();

        GameData.get().adManager.load();

        // game_start event
        EventParams gameStart = EventParams.create();
        int goldBalance = ItemTracker.getCoins();
        int totalLevels = AppServices.instance.gameInfo.getTotalLevels();
        int ordinal = AppServices.instance.progress.definitionId;
        gameStart.put("level", Integer.toString(GameStats.level));
        gameStart.put("game_count", GameStats.gameCount);
        // maxMoves stays 0 here, so best_score and number_of_objectives are sent as 0.
        gameStart.put("best_score", maxMoves);
        gameStart.put("ordinal", ordinal);
        // loop counts passes through the level list from 1: with 100 levels, level 250 gives 250 /
        // 100 + 1 = 3.
        gameStart.put("loop", (GameStats.level / totalLevels) + 1);
        gameStart.put("level_definition_id", "" + AppServices.instance.progress.definitionId);
        gameStart.put("game_round_id", GameStats.gameRoundId);
        gameStart.put("progression", "normal");
        gameStart.put("number_of_objectives", maxMoves);
        gameStart.put("game_mode", "clear");
        gameStart.put("seed", "NULL");
        VANSystem.getInstance().trackEvent("game_start", gameStart);

        // level_start event
        EventParams levelStart = EventParams.create();
        levelStart.put("user_level", GameStats.level);
        levelStart.put("world_level", AppServices.instance.progress.worldLevel);
        levelStart.put("lives", GameStats.getLives());
        levelStart.put("coins", goldBalance);
        levelStart.name = "level_start";
        FirebaseLogs.logger.logEvent(levelStart);

        // level start on the launcher's UI thread
        LauncherHolder.LauncherRef level_start = LauncherHolder.launcher;
        String levelStr = String.valueOf(GameStats.level);
        String floorStr = String.valueOf(GameStats.getFloor());
        UiThreadLauncherCallback launcher = (UiThreadLauncherCallback) level_start;
        j0_2 startTask = new j0_2(launcher, levelStart, levelStr, floorStr, 6);
        // The level-start params and the level and floor strings go to a task posted to the
        // launcher's UI thread rather than run on the render thread.
        launcher.launcher.runOnUiThread(startTask);

        // Загрузка первой доски уровня
        GameStats.trackFloorStart();
        BoardStage.getInstance().loadLevel((Dispatcher) ((Array) GameData.get().adManager.levelData.dispatchers).get(0));
        Shared.config.clear();
        // Resetting count to 0 re-arms both the victory and the loss checks in render().
        Shared.count = 0;
        scoreBoard.clear();
        // Layout level group between the hint renderer panels
        Actor refA = hintRenderer.bottomPanel;
        Actor refB = hintRenderer.upperPanel;
        hintRenderer.reset();
        // The board fills the gap from the bottom panel's top edge to the upper panel's bottom
        // edge, mapped to world space, across the visible stage width; top 120 and bottom 820 give
        // height 700.
        float topY = mapper.mapPoint(refA.getX(), refA.getTop()).y;
        float botY = mapper.mapPoint(refB.getX(), refB.getY()).y;
        BoardStage lg = BoardStage.getInstance();
        lg.layout(mapper.stageLeft, topY, mapper.stageWidth, botY - topY);

        // Init popup container
        PopupManager.setContainer(hintActor);

        // The tutorial shows only when its data is loaded and its floor equals levelIndex, which
        // is 0 here.
        LevelLoader progressMgr = GameData.get().adManager;
        boolean shouldShowHint = progressMgr.loaded && progressMgr.tutorial.floor == levelIndex;

        if (shouldShowHint) {
            showHint();
        }

        // Show booster tutorial popup for first-use boosters
        String boosterKey = null;
        // Levels 5, 10 and 15 each bring one booster; if it is still locked, its button is
        // highlighted and its tutorial popup shown, and other levels skip this.
        int playerLevel = GameData.get().progress.cumulativeLevel;
        switch (playerLevel) {
            case 5:
                boosterKey = "BOOSTER_RETURN_ID";
                break;
            case 10:
                boosterKey = "BOOSTER_MORE_PARKING_ID";
                break;
            case 15:
                boosterKey = "BOOSTER_SHUFFLE_ID";
                break;
        }
        if (boosterKey != null && !BoosterData.isBoosterUnlocked(boosterKey)) {
            hintRenderer.bottomPanel.getButton(boosterKey).highlight();
            PopupManager.getInstance().showPopup(new BoosterTutorialPopup(boosterKey));
        }

        // Show difficulty dialog for hard levels
        if (GameData.get().adManager.levelData.hasPendingEvent()) {
            // The dialog overlay is inserted just below the popup container in its parent, so
            // popups still draw above it.
            Group dialogParent = hintActor.getParent();
            dialogParent.addActorBefore(hintActor, dialogPanel);
            FadeOverlay dialog = dialogPanel;
            dialog.setVisible(true);
            dialog.overlayImage.setColor(0f, 0f, 0f, 0f);
            // The overlay fades from fully transparent to 0.7 alpha over half a second.
            dialog.overlayImage.addAction(Actions.alpha(0.7f, 0.5f, Interpolation.fade));
            dialog.spinner.world.setAnimation(0, "hard_level", false);
            dialog.fadeCounter = Shared.config.nextId();
            dialog.onFinish = null;
            EventTracker.trigger(38);
        }

        firstFrame = false;
    }

    /**
     * Points the controller at the loaded tutorial from step 0; finished set true is the state in
     * which LevelAction ids 1 and 2 advance it, and the tray is highlighted before the first step
     * shows.
     */
    public final void showHint() {
        TutorialController hint = this.levelHint;
        hint.level = GameData.get().adManager.tutorial;
        hint.stepIndex = 0;
        hint.finished = true;
        hint.layer.highlight(BoardStage.getInstance().tray);
        hint.showStep();
    }

    // ── Render ──

    @Override
    public final void render(float delta) {
        // Clears to opaque black, updates both stages, then draws the world first so the UI stage
        // draws over it.
        Gdx.gl20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(16640);
        worldView.act(delta);
        inputProcessor.act(delta);
        worldView.draw();
        inputProcessor.draw();

        EventTracker.update(delta);

        int tickCount = MusicManager.counter;
        // Once the tutorial controller is no longer marked finished, firstFrame is set and stays
        // set until the next startLevel().
        if (!firstFrame) {
            TutorialController hint = this.levelHint;
            if (!hint.finished) firstFrame = true;
        }

        // Clear the action state once its timer passes 2.5 s
        int cooldown = ActionUtil.state;
        // The timer runs only while state is non-zero; the frame that passes 2.5 s clears state
        // but still adds its delta, e.g. elapsed 2.4 plus 0.2 leaves 2.6.
        if (cooldown != 0) {
            float elapsed = ActionUtil.elapsed;
            if (elapsed + delta > 2.5F) ActionUtil.state = 0;
            ActionUtil.elapsed = elapsed + delta;
        }

        // Check whether the board is cleared
        int state = levelGroup.pending;
        // A pending count of 0 means the board is cleared; count 3 means victory was already
        // shown, so this branch does not fire again.
        boolean finished = state == 0;
        if (finished && Shared.count != 3) {
            // With 3 boards, indexes 0 and 1 advance to a next board and index 2 leads to victory.
            if (levelIndex < ((Array) GameData.get().adManager.levelData.dispatchers).size - 1) {
                // Advance to next board in the same level
                levelIndex++;
                Counter progress = GameData.get().adManager.levelData;
                hintRenderer.upperPanel.levelContainer.updateVisibility(levelIndex, ((Array) progress.dispatchers).size, progress.hasPendingEvent());

                // The new board is loaded and laid out in the same panel gap as the first one
                // before sliding in.
                BoardStage nextBoard = new BoardStage();
                nextBoard.loadLevel((Dispatcher) ((Array) progress.dispatchers).get(levelIndex));
                Shared.config.clear();
                Shared.count = 0;

                // Layout new board
                Actor refA = hintRenderer.bottomPanel;
                Actor refB = hintRenderer.upperPanel;
                float topY = mapper.mapPoint(refA.getX(), refA.getTop()).y;
                float botY = mapper.mapPoint(refB.getX(), refB.getY()).y;
                nextBoard.layout(mapper.stageLeft, topY, mapper.stageWidth, botY - topY);

                // Slide the new board in
                float worldUnit = (int) mapper.stageWidth / 54 + 1;
                float slotWidth = (80.0f + worldUnit * 54.0f);
                float prevX = slotWidth;
                nextBoard.setX((mapper.stageWidth / 2.0f + mapper.stageLeft - prevX / 2.0f + prevX + 40.0f - 10.0f));

                busy = true;
                BoardStage oldBg = levelGroup;
                // Both boards move left by the new board's start x over 0.7 s, so the new one ends
                // at x 0; a run action at the end of its slide gets this screen and both boards.
                oldBg.addAction(Actions.moveBy(-nextBoard.getX(), 0.0f, 0.7f, Interpolation.fade));
                nextBoard.addAction(Actions.sequence(Actions.moveBy(-nextBoard.getX(), 0.0f, 0.7f, Interpolation.fade), Actions.run(new d0_2(26, this, oldBg, nextBoard))));

                // Replace current board
                Group layer = levelGroup.getParent();
                // The new board goes just below the old one in the same parent, so the outgoing
                // board draws over it while both slide.
                layer.addActorBefore(levelGroup, nextBoard);
                // From here on levelGroup and BoardStage.instance both name the new board, so the
                // next frame checks its pending count.
                levelGroup = nextBoard;
                BoardStage.instance = nextBoard;

                EventTracker.trigger(35);
                GameStats.trackFloorStart();
            } else {
                // All boards completed → show victory
                Shared.count = 3;

                // The victory panel goes just below the popup container, and its exit action is a
                // LevelAction with id 0, which runs the win flow.
                hintActor.getParent().addActorBefore(hintActor, victoryPanel);
                VictoryPanel panel = this.victoryPanel;
                Runnable onDismiss = new LevelAction(this, 0);
                panel.setVisible(true);
                panel.background.setColor(0.0F, 0.0F, 0.0F, 0.0F);
                panel.background.addAction(Actions.alpha(0.7f, 0.5f, Interpolation.fade));
                panel.menu.playAnimation(0, "victory", false);
                // The second play on track 0 is queued and follows "victory" when it ends.
                panel.menu.playAnimation(0, "victory_exit", false);
                EventTracker.trigger(37);
                panel.exitAction = onDismiss;
            }
        } else if (!finished && levelGroup.tray.isComplete()) {
            // Loss check over the 30 tray slots
            GameBoard tray = levelGroup.tray;
            // Reached only while the board isn't cleared and the tray reports complete; the tray
            // counts as full unless one of the first 30 slots holds a bubble with flag 30, and
            // empty slots don't change that.
            boolean trayFull = true;
            for (int i = 0; i < 30; i++) {
                Color palette = Palette.base;

                Bubble bubble = tray.blocks[i];

                if (bubble != null && bubble.hasFlag(30)) {
                    trayFull = false;
                    break;
                }
            }
            // Count 1 marks the loss popup as shown, so it opens once until startLevel() or the
            // next board resets the count.
            if (trayFull && Shared.count != 1) {
                Shared.count = 1;
                PopupManager.getInstance().showPopup(new OutOfSpacePopup());
                EventTracker.trigger(30);
            }
        }
    }

    // ── Input + show ──

    @Override
    public final void show() {
        // The UI stage comes first so overlays take touches before the world stage; the first show
        // builds the screen through markReady(), which also starts the level.
        InputMultiplexer mux = new InputMultiplexer();
        mux.addProcessor(inputProcessor);
        mux.addProcessor(worldView);
        Gdx.input.setInputProcessor(mux);
        if (!ready) {
            ready = true;
            markReady();
        }
    }

    // ── Coordinate mapper ──

    /**
     * Maps UI stage coordinates to world stage coordinates.
     */
    public static final class ScreenMapper {
        public PerspectiveStage view;
        public Stage stage;
        public float stageLeft;
        public float stageWidth;

        /**
         * Width and left edge are measured once here, from the screen's edges at the window size
         * at that moment.
         */
        public ScreenMapper(CenteredStage stage, PerspectiveStage view) {
            this.stage = stage;
            this.view = view;
            Vector2 rightEdge = view.screenToStageCoordinates(new Vector2(Gdx.graphics.getWidth(), 0.0F));
            Vector2 leftEdge = view.screenToStageCoordinates(new Vector2(0.0F, 0.0F));
            Vector2 topEdge = view.screenToStageCoordinates(new Vector2(0.0F, Gdx.graphics.getHeight()));
            // If the screen's left edge maps to x -20 and its right edge to 500, stageWidth is 520
            // and stageLeft -20.
            this.stageWidth = rightEdge.x - leftEdge.x;
            float top = topEdge.y;
            this.stageLeft = leftEdge.x;
        }

        public final Vector2 mapPoint(float wx, float wy) {
            // Adds the display offsets to the UI-stage point, converts it to screen pixels through
            // the UI stage, then back into world-stage coordinates.
            Vector2 screen = stage.stageToScreenCoordinates(new Vector2(Display.offsetX + wx, Display.offsetY + wy));
            return view.screenToStageCoordinates(screen);
        }
    }
}
