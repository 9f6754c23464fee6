package com.match.three.game;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.match.three.game.host.GdxStandIn;
import com.match.three.game.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.ads.AppAdManager;
import app.billing.PurchaseFlow;
import app.game.GameScreen;
import app.game.LevelScreen;
import app.purchase.PurchaseService;
import game.core.DeviceInfo;
import game.core.FirebaseLogs;
import game.core.GameBridge;
import game.core.LauncherHolder;
import game.core.UiThreadLauncherCallback;

/** The start: the launcher fills the game's holders and the game reaches its first screen. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    private static Class<?> firstScreen() {
        ActivityController<AndroidLauncher> controller = Start.launch();
        AndroidGraphics graphics = GdxStandIn.start(controller.get(), 1080, 1920);
        Game game = (Game) controller.get().getApplicationListener();
        for (int i = 0; i < 200 && !(game.getScreen() instanceof LevelScreen || game.getScreen() instanceof GameScreen); i++) {
            Start.frame(graphics);
        }
        // The ads start on the frame after the loading screen's setup.
        Start.frame(graphics);
        assertTrue(FirebaseLogs.logger instanceof GameBridge);
        assertTrue(LauncherHolder.launcher instanceof UiThreadLauncherCallback);
        assertTrue(PurchaseService.backend instanceof PurchaseFlow);
        assertTrue(ads.video.AdController.session instanceof AppAdManager);
        assertSame(controller.get(), ((platform.DeviceInfo) DeviceInfo.getInstance()).activity);
        return game.getScreen() == null ? null : game.getScreen().getClass();
    }

    @Test
    public void aFirstRunOpensTheFirstLevel() {
        assertSame(LevelScreen.class, firstScreen());
    }

    @Test
    public void aPlayerWhoHasAdvancedFromTheMenuStartsOnTheMenu() {
        RuntimeEnvironment.getApplication().getSharedPreferences("tile.velnedex.game", Context.MODE_PRIVATE)
                .edit().putBoolean("flag.first.advance", true).commit();
        assertSame(GameScreen.class, firstScreen());
    }
}
