package com.velnedex.vanEvents;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.game2.GameData;
import app.screens.LoadingScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.match.three.game.AndroidLauncher;
import com.match.three.game.host.GdxStandIn;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start tracks app_open, and the VAN event is written to the local van_events.json. */
@RunWith(RobolectricTestRunner.class)
public class VANSystemTest {
    private ActivityController<AndroidLauncher> activity;

    @After
    public void finish() {
        activity.get().finish();
        activity.pause().stop().destroy();
    }

    @Test
    public void theStartsEventIsWrittenToVanEventsJson() throws Exception {
        // VANSystem is built once per process: drop an instance an earlier test left.
        Field instance = VANSystem.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);

        activity = Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidGraphics graphics = GdxStandIn.start(activity.get(), 480, 800);
        GameData game = GameData.getInstance();
        for (int frame = 0; frame < 300 && (game.getScreen() == null || game.getScreen() instanceof LoadingScreen); frame++) {
            GdxStandIn.frame(graphics);
        }
        assertFalse("the loading screen finished", game.getScreen() instanceof LoadingScreen);

        VANSystem van = VANSystem.getInstance();
        van.executorService.shutdown();
        assertTrue(van.executorService.awaitTermination(10, TimeUnit.SECONDS));
        instance.set(null, null);
        String written = Gdx.files.local("van_events.json").readString();
        assertTrue(written, written.contains("\"name\":\"app_open\""));
    }
}
