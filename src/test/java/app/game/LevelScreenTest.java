package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.match.three.game.AndroidLauncher;
import com.match.three.game.host.Start;
import com.velnedex.save.WorldInfo;
import com.velnedex.vanEvents.ItemTransactionEvent;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.os.Vibrator;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import app.effects.BoardCell;
import app.effects.BoardStage;
import app.effects.Bubble;
import app.effects.Shared;
import app.game2.GameData;
import app.level.loader.LevelLoader;
import app.popup.PopupManager;
import app.popup2.OutOfSpacePopup;
import app.popup2.VictoryPopup;
import app.screens.ActiveScreen;
import app.util.EffectActorPair;
import game.core.MusicManager;
import game.progress.ItemTracker;

/**
 * A level as the program plays it: the app starts, LevelLoader reads a small level from the test
 * data (maps/test/N.lvl), LevelScreen opens it, and taps go through the screen's input.
 * Level 1: three cars of colour 1 in the front row, three of colour 2 behind them. Level 2: seven
 * cars of seven colours in the front row. Level 3: two floors, each as level 1.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelScreenTest {
    // One app for the class: Robolectric keeps static state from test to test, and the game's
    // statics hold one running app; each test restarts a level in place.
    private static ActivityController<AndroidLauncher> activity;
    private static AndroidGraphics graphics;
    private static LevelScreen screen;

    @Test
    public void threeOfAColourLeaveAndTheCountFalls() {
        open(1);
        tap(1, 0);
        // Waits until the first tray slot holds a car that has no action left to run and no flag
        // 2, before reading the cell and the count.
        runUntil(() -> board().tray.blocks[0] != null && board().tray.blocks[0].actions.size == 0
                && !board().tray.blocks[0].hasFlag(2));
        assertNull(cell(1, 0).piece);
        assertEquals(1, board().tray.blocks[0].colour);
        // One car in the tray still counts: of level 1's six cars, none has left yet.
        assertEquals(6, board().pending);
        tap(2, 0);
        tap(3, 0);
        // The three cars of colour 1 leave together, so the count falls from 6 to 3 at once.
        runUntil(() -> board().pending == 3);
        // The first tray slot empties once the three have left.
        runUntil(() -> board().tray.blocks[0] == null);
        assertEquals(3, board().pending);
    }

    @Test
    public void clearingBothFloorsWins() {
        open(3);
        for (int floor = 0; floor < 2; floor++) {
            BoardStage board = board();
            // The next floor slides in; its cars take taps once it has settled.
            runUntil(() -> board.pending == 6 && board.getActions().size == 0 && !screen.busy);
            for (int row = 0; row < 2; row++) {
                for (int column = 1; column <= 3; column++) {
                    BoardCell cell = cell(column, row);
                    // A tap on a car that is not yet active is ignored, as in
                    // aBlockedCarDoesNotLeave, so each cell is waited for before its tap.
                    runUntil(cell::isActive);
                    tap(column, row);
                }
            }
            // A floor ends when BoardStage.getInstance() gives a new board, the next floor, or
            // when Shared.count reaches 3, as after the last floor.
            runUntil(() -> board() != board || Shared.count == 3);
        }
        runUntil(() -> Shared.count == 3);
        assertEquals(0, board().pending);
        assertTrue(screen.victoryPanel.isVisible());
        // The panel plays out and gives way to the victory popup (the panel lay over the level's buttons).
        runUntil(() -> PopupManager.getInstance().queue.peekFirst() instanceof VictoryPopup);
    }

    @Test
    public void fillingTheTrayLoses() {
        open(2);
        for (int column = 1; column <= 7; column++) {
            // Seven colours in seven cars: no three match, so the tray fills and the count stays
            // at 7.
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
        // A second of frames, time enough for a car to move if the tap had let it go.
        frames(60);
        assertSame(blocked, cell(1, 1).piece);
        assertNull(board().tray.blocks[0]);
    }

    @Test
    public void undoPutsTheLastCarBack() {
        open(1);
        // The undo the game gives at level 5 (BoosterTutorialPopup): one in stock, unlocked; the
        // button shows it from the level's next start.
        ItemTracker.addItem("BOOSTER_RETURN_ID", 1, ItemTransactionEvent.Placement.first_gift, "gift");
        GameData.getSettings().storeFlag("BOOSTER_RETURN_ID_unlcok");
        // The second start is what makes the return button show the booster just added.
        open(1);
        Bubble car = cell(2, 0).piece;
        tap(2, 0);
        runUntil(() -> board().tray.blocks[0] == car && !car.hasFlag(2));
        Start.tap(screen.hintRenderer.bottomPanel.returnButton);
        frames(10);
        // The one undo in stock is spent.
        assertEquals(0, ItemTracker.getItemCount("BOOSTER_RETURN_ID"));
        assertSame(car, cell(2, 0).piece);
        assertNull(board().tray.blocks[0]);
    }

    /** With sound on a car tap plays a sound, with vibration on it vibrates; music off stops the music. */
    @Test
    public void aCarTapSoundsAndVibratesAndMusicOffStopsTheMusic() {
        open(1);
        // libGDX loads each sound from an asset descriptor, which Robolectric's SoundPool files
        // under no name (every sound is id 0): its list of playbacks is read as it stands.
        SoundPool sounds = ReflectionHelpers.getField(Gdx.audio, "soundPool");
        List<?> played = ReflectionHelpers.getField(shadowOf(sounds), "playedSounds");
        // The first track in the music queue holds the MediaPlayer that is checked below.
        Object track = ((EffectActorPair<?, ?>) MusicManager.musicQueue.getFirst()).first;
        MediaPlayer music = ReflectionHelpers.getField(track, "player");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());
        // Sound is on, vibration off at the start; the level's settings turn vibration on, music off.
        Start.tap(screen.hintRenderer.upperPanel.settingsButton);
        frames(30);
        Group settings = PopupManager.getInstance().queue.peekFirst();
        Start.tap(settings.findActor("vibrate_btn_off"));
        Start.tap(settings.findActor("music_btn_on"));
        runUntil(() -> shadowOf(music).getState() != ShadowMediaPlayer.State.STARTED);
        // The back key closes the settings popup.
        Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
        runUntil(() -> PopupManager.getInstance().getCount() == 0);
        // Every sound has id 0, so a new playback shows only as a longer list.
        int before = played.size();
        tap(1, 0);
        // The vibration is checked straight after the tap's single frame: 20 ms.
        assertEquals(20, shadowOf(activity.get().getSystemService(Vibrator.class)).getMilliseconds());
        runUntil(() -> played.size() > before);
    }

    /**
     * Starts the app once: a first run opens level 1 with its tutorial, which the back key
     * closes. Then any popup is dismissed, the program's LevelLoader reads maps/test/N.lvl and the
     * level restarts in place, as after a loss.
     */
    private void open(int level) {
        // Only the first test in the class starts the app; the later ones reuse it.
        if (activity == null) {
            activity = Start.launch(480, 960);
            graphics = (AndroidGraphics) activity.get().getGraphics();
            runUntil(() -> ActiveScreen.current instanceof LevelScreen);
            screen = (LevelScreen) ActiveScreen.current;
            frames(5);
            Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
            runUntil(() -> !screen.hud.isVisible());
            // Set only after the launch, since the backend sets Gdx.files itself when the app
            // starts.
            Gdx.files = new TestFiles(Gdx.files);
        } else {
            // Robolectric's clock starts again at each test: the frame clock starts with it, as a
            // device's runs on (a step back would give the next frame a negative delta).
            ReflectionHelpers.setField(graphics, "lastFrameTime", SystemClock.uptimeMillis() * 1_000_000);
        }
        // Each dismiss must take the front popup out of the queue, or this loop never ends.
        while (PopupManager.getInstance().getCount() > 0) {
            PopupManager.getInstance().dismiss(PopupManager.getInstance().queue.peekFirst());
        }
        // The program's LevelLoader is the one held in GameData's adManager field.
        LevelLoader loader = GameData.getInstance().adManager;
        loader.level.world = new WorldInfo();
        loader.level.world.name = "test";
        loader.level.worldLevel = level;
        loader.load();
        // The screen restarts the level it is showing, with the board that was just loaded.
        screen.startLevel();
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
        Start.tap(cell(column, row), 27, 27);
        frames(1);
    }

    /** Frames of 16 ms on Robolectric's clock, which is the time the game reads. */
    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            Start.frame(graphics);
        }
    }

    /** Runs frames until the condition holds, a minute of game time at most. */
    private void runUntil(BooleanSupplier condition) {
        for (int frame = 0; !condition.getAsBoolean(); frame++) {
            // 3750 frames of 16 ms make 60,000 ms, a minute of game time.
            assertTrue("timed out", frame < 3750);
            Start.frame(graphics);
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
            // Internal handles go through internal(), so both ways of asking for a file reach the
            // maps/test/ rule.
            return type == FileType.Internal ? internal(path) : files.getFileHandle(path, type);
        }

        @Override
        public FileHandle classpath(String path) {
            return files.classpath(path);
        }

        @Override
        public FileHandle internal(String path) {
            // Only paths under maps/test/ come from the class path; every other path comes from
            // the app's own files.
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
