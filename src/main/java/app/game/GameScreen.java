/*
 * Runs the main menu screen as one shared instance. enter() builds it on first use, then on every
 * call resets the bottom bar and pager and makes it the current screen. The stage holds the pager,
 * the bar and several layer groups, and the static instance field is what isActive() and hide()
 * test against. show() sends input through a gesture detector ahead of the stage and points popups
 * at the back layer. render() drains the pending reward queue in batches of equal amount, but only
 * while no popup is open, and refreshes the lives timer when more than 500 ms have passed.
 */
package app.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.VelnedexOptimizedSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import app.game2.GameData;
import app.ui.menu.BottomMenuBar;
import app.popup.PopupManager;
import app.screens.StageScreen;
import app.tutorial.TutorialLayer;

import ads.video.AdController;

import game.core.Display;
import game.core.PageGestureDetector;
import game.core.TimeStamp;
import game.progress.GameSettings;
import game.rewards.LivesManager;
import game.rewards.RewardItem;
import game.rewards.RewardQueue;
import game.viewport.CenteredStage;

import shop.window.MainPager;

import java.util.PriorityQueue;

/**
 * Главный экран игры.
 * Содержит основное меню MainPager, панель BottomMenuBar
 * и обрабатывает очередь наград.
 */
public final class GameScreen extends StageScreen implements MainPager.PageChangeListener {

    /**
     * Set by markReady() on first creation and cleared by hide(), so enter() rebuilds the screen
     * after it has been hidden.
     */
    public static GameScreen instance; // единственный экземпляр экрана
    public BottomMenuBar panel;       // нижнее меню
    /**
     * Gesture detector over the pager; show() puts it ahead of the stage in the input chain, so it
     * sees events first.
     */
    public PageGestureDetector inputHandler; // обработка ввода
    public MainPager board;           // основная доска со страницами

    // Layer groups added to the stage in markReady()
    public Group layerBack;       // popup container
    public Group layerMid;
    public Group layerFront;

    // Level UI overlay
    public TutorialLayer levelUi;

    // back-key double-press exit tracking
    public boolean exitArmed = false;

    /**
     * Проверка, активен ли этот экран.
     */
    public static boolean isActive() {
        // True only when the screen GameData currently shows is the shared instance.
        return GameData.get().getScreen() == instance;
    }

    /**
     * Создание или сброс GameScreen.
     */
    public static void enter() {
        StageScreen previous = instance;

        // Runs on every call, before the screen is built or reset.
        GameData.get().uiManager.prepare();

        if (instance == null && instance == null) {
            GameScreen screen = new GameScreen(); // инициализация актёров и состояния
            VelnedexOptimizedSpriteBatch spriteBatch = GameData.get().spriteBatch;
            float scale = Display.scale;
            // Fixed 480 by 960 virtual size on the shared sprite batch; the stage must exist
            // before markReady(), which adds actors to it.
            screen.inputProcessor = new CenteredStage(480, 960, spriteBatch);
            screen.inputProcessor.addListener(screen.new BackKeyListener());
            // markReady() fills the stage and stores the new screen in instance, which the reset
            // steps below read.
            screen.markReady();
        }

        // сброс состояния
        GameScreen current = instance;
        GameSettings settings = GameData.get().getSettings();
        settings.usageTracker.update();
        // When music is off it is switched back on and an ad is shown; show() repeats this same
        // check.
        if (!settings.musicEnabled) {
            settings.musicEnabled = true;
            AdController.showAd();
        }
        // These reset steps run on every enter, whether the screen was just built or reused.
        RewardQueue.onEnter();
        current.panel.reset();
        current.board.reset();

        // переключаем на этот экран
        GameData.get().setScreen(instance);
    }

    /**
     * Builds actors only while instance is still null, so a repeated call on the registered screen
     * does nothing.
     */
    @Override
    public final void markReady() {
        // создаём актёры и layers только при первом enter
        if (instance == null) {
            layerBack = new Group();
            layerMid = new Group();
            layerFront = new Group();
            panel = new BottomMenuBar();
            // The pager receives the bar and this screen, which implements the pager's page-change
            // listener interface.
            board = new MainPager(panel, this);
            levelUi = new TutorialLayer();

            // layerBack holds popup roots and is not transformed
            layerBack.setTransform(false);

            // Add order is draw order: pager first, then middle layer, bar, front layer, popup
            // layer, and the level UI on top, which is also hit-tested first.
            inputProcessor.addActor(board);
            inputProcessor.addActor(layerMid);
            inputProcessor.addActor(panel);
            inputProcessor.addActor(layerFront);
            inputProcessor.addActor(layerBack);
            inputProcessor.addActor(levelUi);

            // Set only here and before the gesture detector is made; this is what stops later
            // markReady() calls from rebuilding.
            instance = this;
            inputHandler = new PageGestureDetector(board);
            new Array<>().clear();
        }
    }

    /**
     * Each press handles only the first matching case: level UI, then the top popup, then the
     * default page, then the two-press exit.
     */
    @Override
    public final void onBackPressed() {
        // 1. Level UI topmost
        if (levelUi.isVisible()) {
            levelUi.fadeOut();
            return;
        }
        // 2. If popups are open -> close top popup
        if (PopupManager.getInstance().getCount() > 0) {
            // The last queued popup gets its dismiss callback before the manager removes the top
            // one.
            PopupManager.getInstance().queue.getLast().onDismiss();
            PopupManager.getInstance().dismissTop();
            return;
        }

        // 3. If not on default page -> go to default page
        if (board.currentPage != board.defaultPage && !board.scrolling) {
            // A press made while the pager is still scrolling skips this and falls through to the
            // exit steps.
            instance.board.onPageChange(board.defaultPage);
            return;
        }

        // 4. Already at root -> double-press to exit
        if (!exitArmed) {
            // The first root-level press only arms the exit; it stays armed until the next press
            // that reaches this step.
            exitArmed = true;
            return;
        }
        // Second press -> exit
        exitArmed = false;
        Gdx.app.exit();
    }

    @Override
    public final void hide() {
        // Only the screen held in instance clears its stage and drops the reference, so the next
        // enter() builds a new screen.
        if (instance == this) {
            if (instance != null) instance.inputProcessor.clear();
            instance = null;
        }
        super.hide();
    }

    @Override
    public final void render(float delta) {
        super.render(delta);
        // Refresh lives timer every 500 ms
        {
            PriorityQueue<RewardItem> pq = RewardQueue.pendingQueue;
            // Uses the absolute difference: last 1000 and now 1600 gives 600 and refreshes, now
            // 1400 gives 400 and waits.
            if (Math.abs(TimeStamp.clock.nowMillis() - RewardQueue.lastTimestamp) > 500L) {
                RewardQueue.lastTimestamp = TimeStamp.clock.nowMillis();
                LivesManager.getInstance().refreshTimer();
            }
        }

        // While any popup is queued, reward animations stop entirely, including frame updates of
        // items already running.
        boolean hasPopup = !PopupManager.getInstance().queue.isEmpty();
        // Награды обрабатываются только пока нет открытых поп-апов
        if (hasPopup) {
            return;
        }

        // update animations
        boolean animationFinished = false;

        // Active items advance each frame; once every one reports ready they are all recycled, and
        // only then may the next batch start.
        if (RewardQueue.activeItems.size > 0) {
            for (int i = 0; i < RewardQueue.activeItems.size; i++) {
                ((RewardItem) RewardQueue.activeItems.get(i)).update(delta);
            }
            // проверка, все ли анимации завершены
            animationFinished = true;
            for (int i = 0; i < RewardQueue.activeItems.size; i++) {
                if (!((RewardItem) RewardQueue.activeItems.get(i)).isReady()) {
                    animationFinished = false;
                    break;
                }
            }
            if (animationFinished) {
                for (int i = 0; i < RewardQueue.activeItems.size; i++) {
                    ((RewardItem) RewardQueue.activeItems.get(i)).recycle();
                }
            }
        }

        // check if current batch was processed
        if (RewardQueue.activeItems.size > 0 && !animationFinished) {
            // A batch still animating blocks the queue; an empty or finished batch falls through.
            return;
        }

        // pick next batch
        RewardQueue.activeItems.clear();

        // The priority queue decides the head reward; following items with the same amount join
        // its batch, e.g. amounts 10, 10, 25 at the head give a batch of two and 25 waits.
        RewardItem first = RewardQueue.pendingQueue.poll();
        if (first != null) {
            RewardQueue.activeItems.add(first);

            // batch all rewards with same amount
            RewardItem next = RewardQueue.pendingQueue.peek();
            // Only consecutive equal amounts join, compared by getAmount() alone.
            while (next != null && first.getAmount() == next.getAmount()) {
                RewardQueue.activeItems.add(RewardQueue.pendingQueue.poll());
                next = RewardQueue.pendingQueue.peek();
            }

            // All items of a batch start in the same frame.
            for (int i = 0; i < RewardQueue.activeItems.size; i++) {
                ((RewardItem) RewardQueue.activeItems.get(i)).start();
            }
        }
    }

    @Override
    public final void show() {
        // The gesture detector comes first in the multiplexer, so each event reaches it before the
        // stage.
        InputMultiplexer mux = new InputMultiplexer();
        mux.addProcessor(inputHandler);
        mux.addProcessor(inputProcessor);

        Gdx.input.setInputProcessor(mux);

        GameSettings settings = GameData.get().getSettings();
        settings.usageTracker.update();
        if (!settings.musicEnabled) {
            settings.musicEnabled = true;
            AdController.showAd();
        }

        // Popups opened from now on go into the back layer, which was created with transform off.
        PopupManager.setContainer(layerBack);
    }
}
