package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.match.three.game.AndroidLauncher;
import com.match.three.game.host.GdxStandIn;
import com.velnedex.save.WorldInfo;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.effects.BoardCell;
import app.effects.BoardStage;
import app.effects.Bubble;
import app.effects.Shared;
import app.game2.GameData;
import app.level.loader.LevelLoader;
import app.popup.PopupManager;
import app.popup2.OutOfSpacePopup;
import game.core.TimedAction;

/**
 * A level as the program plays it: the app starts, LevelLoader reads a small level from the test
 * data (maps/test/N.lvl), LevelScreen opens it, and taps go through the screen's input.
 * Level 1: three cars of colour 1 in the front row, three of colour 2 behind them. Level 2: seven
 * cars of seven colours in the front row.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelScreenTest {
    private ActivityController<AndroidLauncher> activity;
    private AndroidGraphics graphics;
    private LevelScreen screen;

    @After
    public void finish() {
        activity.get().finish();
        activity.pause().stop().destroy();
    }

    @Test
    public void tappingAFreeCarMovesItIntoTheTray() {
        open(1);
        tap(1, 0);
        runUntil(() -> board().tray.blocks[0] != null && board().tray.blocks[0].actions.size == 0
                && !board().tray.blocks[0].hasFlag(2));
        assertNull(cell(1, 0).piece);
        assertEquals(1, board().tray.blocks[0].colour);
        assertEquals(6, board().pending);
    }

    @Test
    public void threeOfAColourLeaveAndTheCountFalls() {
        open(1);
        tap(1, 0);
        tap(2, 0);
        tap(3, 0);
        runUntil(() -> board().pending == 3);
        runUntil(() -> board().tray.blocks[0] == null);
        assertEquals(3, board().pending);
    }

    @Test
    public void clearingTheBoardWins() {
        open(1);
        for (int row = 0; row < 2; row++) {
            for (int column = 1; column <= 3; column++) {
                BoardCell cell = cell(column, row);
                runUntil(cell::isActive);
                tap(column, row);
            }
        }
        runUntil(() -> Shared.count == 3);
        assertEquals(0, board().pending);
        assertTrue(screen.victoryPanel.isVisible());
    }

    @Test
    public void fillingTheTrayLoses() {
        open(2);
        for (int column = 1; column <= 7; column++) {
            tap(column, 0);
        }
        runUntil(() -> Shared.count == 1);
        assertTrue(PopupManager.getInstance().queue.peekFirst() instanceof OutOfSpacePopup);
        assertEquals(7, board().pending);
    }

    @Test
    public void aBlockedCarDoesNotLeave() {
        open(1);
        Bubble blocked = cell(1, 1).piece;
        tap(1, 1);
        frames(60);
        assertSame(blocked, cell(1, 1).piece);
        assertNull(board().tray.blocks[0]);
    }

    @Test
    public void undoPutsTheLastCarBack() {
        open(1);
        Bubble car = cell(2, 0).piece;
        tap(2, 0);
        runUntil(() -> board().tray.blocks[0] == car && !car.hasFlag(2));
        new TimedAction(screen.hintRenderer.bottomPanel.returnButton, 21).run();
        frames(10);
        assertSame(car, cell(2, 0).piece);
        assertNull(board().tray.blocks[0]);
    }

    /** Starts the app, loads maps/test/N.lvl through the program's LevelLoader and opens it. */
    private void open(int level) {
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup();
        graphics = GdxStandIn.start(activity.get(), 480, 960);
        runUntil(() -> GameData.getInstance() != null && GameData.getInstance().adManager != null);
        Gdx.files = new TestFiles(Gdx.files);
        LevelLoader loader = GameData.getInstance().adManager;
        loader.level.world = new WorldInfo();
        loader.level.world.name = "test";
        loader.level.worldLevel = level;
        loader.load();
        screen = new LevelScreen();
        GameData.getInstance().setScreen(screen);
        frames(5);
    }

    private BoardStage board() {
        return BoardStage.getInstance();
    }

    private BoardCell cell(int column, int row) {
        return board().cells[column][row];
    }

    /** A touch on the middle of a board cell, through the screen's input processor. */
    private void tap(int column, int row) {
        BoardCell cell = cell(column, row);
        Vector2 point = screen.worldView.stageToScreenCoordinates(new Vector2(
                cell.getX() + 27f + board().boardGroup.getX() + board().getX(),
                cell.getY() + 27f + board().boardGroup.getY() + board().getY()));
        Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        frames(1);
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            GdxStandIn.frame(graphics);
            sleep();
        }
    }

    /** Runs frames in real time (the game moves by elapsed time) until the condition holds. */
    private void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            GdxStandIn.frame(graphics);
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The app's files, with maps/test/ read from the test data on the class path. */
    private static final class TestFiles implements Files {
        private final Files files;

        TestFiles(Files files) {
            this.files = files;
        }

        @Override
        public FileHandle getFileHandle(String path, FileType type) {
            return type == FileType.Internal ? internal(path) : files.getFileHandle(path, type);
        }

        @Override
        public FileHandle classpath(String path) {
            return files.classpath(path);
        }

        @Override
        public FileHandle internal(String path) {
            return path.startsWith("maps/test/") ? files.classpath(path) : files.internal(path);
        }

        @Override
        public FileHandle external(String path) {
            return files.external(path);
        }

        @Override
        public FileHandle absolute(String path) {
            return files.absolute(path);
        }

        @Override
        public FileHandle local(String path) {
            return files.local(path);
        }

        @Override
        public String getExternalStoragePath() {
            return files.getExternalStoragePath();
        }

        @Override
        public boolean isExternalStorageAvailable() {
            return files.isExternalStorageAvailable();
        }

        @Override
        public String getLocalStoragePath() {
            return files.getLocalStoragePath();
        }

        @Override
        public boolean isLocalStorageAvailable() {
            return files.isLocalStorageAvailable();
        }
    }
}
