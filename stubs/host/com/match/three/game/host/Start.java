// The program's start here, standing in for an Android device: runs com.match.three.game.AndroidLauncher under
// Robolectric with the GPU stand-in and the local stand-in server, drives frames, and prints what the program logs
// (robolectric.logging=stdout) and each screen it shows. The README's start command runs it.
package com.match.three.game.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.time.Duration;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.match.three.game.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class Start {
    /** Robolectric sets Android up only inside its JUnit runner, so main runs this class through JUnit. */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Starts the launcher the way Android does on a screen of the given size, which its window and the game's surface
     * fill (the display has its size before the activity reads it, as on a device).
     */
    public static ActivityController<AndroidLauncher> launch(int width, int height) {
        ShadowDisplay display = Shadow.extract(ShadowDisplay.getDefaultDisplay());
        display.setWidth(width);
        display.setHeight(height);
        // Robolectric's media player knows no file's length unless told; the music needs one. An hour: the looping
        // music does not restart within a run (each restart of Robolectric's player piles up messages on the looper).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        // A device answers a CONNECTIVITY_ACTION receiver at once with its sticky broadcast; Robolectric does not.
        controller.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        GdxStandIn.start(controller.get(), width, height);
        return controller;
    }

    /** One frame of the game, then 16 ms of the Android clock with the main thread's work due in them (SDK callbacks). */
    public static void frame(AndroidGraphics graphics) {
        GdxStandIn.frame(graphics);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** A tap at the middle of the actor, at its place on the screen, through the game's input processor. */
    public static void tap(Actor actor) {
        tap(actor, actor.getWidth() / 2, actor.getHeight() / 2);
    }

    /** A tap at the given point of the actor (a board cell has no size of its own), through the input processor. */
    public static void tap(Actor actor, float x, float y) {
        Vector2 point = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
        // The input processor is called directly, so down and up arrive in the same instant, not
        // through libGDX's queued input events on later frames.
        Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    }

    @Test
    public void run() throws Exception {
        LocalServer server = LocalServer.start();
        ActivityController<AndroidLauncher> controller = launch(1080, 1920);
        AndroidGraphics graphics = (AndroidGraphics) controller.get().getGraphics();
        Game game = (Game) controller.get().getApplicationListener();
        Screen shown = null;
        int frames = Integer.getInteger("frames", 300);
        for (int i = 0; i < frames; i++) {
            frame(graphics);
            if (game.getScreen() != shown) {
                shown = game.getScreen();
                System.out.println("Start: frame " + i + ", screen " + (shown == null ? "none" : shown.getClass().getName()));
            }
        }
        System.out.println("Start: " + frames + " frames, " + Gdx.graphics.getFrameId() + " rendered, screen "
                + (shown == null ? "none" : shown.getClass().getName()));
        controller.get().finish();
        controller.pause().stop().destroy();
        // The pause pushes what the game has tracked, in the background (frames run faster than its 5 s interval).
        for (int i = 0; i < 50 && server.eventCount() == 0; i++) {
            Thread.sleep(100);
        }
        System.out.println("Start: closed, analytics events pushed: " + server.eventCount());
        LocalServer.stop();
    }
}
