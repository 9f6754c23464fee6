package com.match.three.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.match.three.game.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.effects.BoardCell;
import app.effects.BoardStage;
import app.effects.Bubble;
import app.game.GameScreen;
import app.game.LevelScreen;
import app.screens.ActiveScreen;
import app.tutorial.TutorialController;
import game.tutorial.Tutorial;

/** The start: the game reaches its first screen. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private AndroidGraphics graphics;

    private Class<?> firstScreen() {
        ActivityController<AndroidLauncher> controller = Start.launch(1080, 1920);
        graphics = (AndroidGraphics) controller.get().getGraphics();
        Game game = (Game) controller.get().getApplicationListener();
        for (int i = 0; i < 200 && !(game.getScreen() instanceof LevelScreen || game.getScreen() instanceof GameScreen); i++) {
            Start.frame(graphics);
        }
        return game.getScreen() == null ? null : game.getScreen().getClass();
    }

    /** Level 1's tutorial (maps/world_1/1.tutorial) takes a tap only on the car its finger points at. */
    @Test
    public void aFirstRunOpensTheFirstLevelWhoseTutorialTakesOnlyTheHintedCar() {
        assertSame(LevelScreen.class, firstScreen());
        TutorialController tutorial = ((LevelScreen) ActiveScreen.current).levelHint;
        BoardStage board = BoardStage.getInstance();
        // The step's columns are one left of the board's.
        Tutorial.CellInfo hinted = tutorial.level.steps[0].expectedMove;
        BoardCell other = board.cells[hinted.column + 2][hinted.row];
        Bubble car = other.piece;
        tap(other);
        assertSame(car, other.piece);
        assertNull(board.tray.blocks[0]);
        assertEquals(0, tutorial.stepIndex);
        Bubble hintedCar = board.cells[hinted.column + 1][hinted.row].piece;
        tap(hintedCar.parent);
        for (int frame = 0; tutorial.stepIndex == 0; frame++) {
            assertTrue("timed out", frame < 600);
            Start.frame(graphics);
        }
        assertSame(hintedCar, board.tray.blocks[0]);
    }

    @Test
    public void aPlayerWhoHasAdvancedFromTheMenuStartsOnTheMenu() {
        RuntimeEnvironment.getApplication().getSharedPreferences("tile.velnedex.game", Context.MODE_PRIVATE)
                .edit().putBoolean("flag.first.advance", true).commit();
        assertSame(GameScreen.class, firstScreen());
    }

    /** A touch on the middle of a board cell (54 units wide) at its screen position, then a second of frames. */
    private void tap(BoardCell cell) {
        Start.tap(cell, 27, 27);
        for (int i = 0; i < 60; i++) {
            Start.frame(graphics);
        }
    }
}
