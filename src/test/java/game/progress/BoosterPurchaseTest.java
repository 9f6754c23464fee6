package game.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.game.GameScreen;
import app.game.LevelScreen;
import app.popup.PopupManager;
import app.popup2.ShopPopup;
import app.screens.ActiveScreen;
import app.ui.panels.BoosterButton;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.match.three.game.AndroidLauncher;
import com.match.three.game.host.GdxStandIn;
import com.match.three.game.host.Start;
import com.velnedex.vanEvents.ItemTransactionEvent;
import game.ui.shop.PlayButton;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A tap on a booster uses it once, though each use resets the booster bar; with none left and too
 * few coins to buy one, a tap opens one shop and nothing is spent.
 */
@RunWith(RobolectricTestRunner.class)
public class BoosterPurchaseTest {
    private ActivityController<AndroidLauncher> activity;
    private AndroidGraphics graphics;

    @After
    public void finish() {
        activity.get().finish();
        activity.pause().stop().destroy();
    }

    @Test
    public void aTapUsesABoosterOnceAndWithNoneLeftOpensOneShop() {
        // A player at level 16, with every booster unlocked: the start opens the menu.
        RuntimeEnvironment.getApplication().getSharedPreferences("tile.velnedex.game", Context.MODE_PRIVATE).edit()
                .putInt("GameLiveProgress_CURRENT_CUMULATIVE_LEVEL", 16).putBoolean("flag.first.advance", true).commit();
        activity = Start.launch();
        graphics = GdxStandIn.start(activity.get(), 480, 960);
        runUntil(GameScreen::isActive);
        PlayButton.update();
        runUntil(() -> ActiveScreen.current instanceof LevelScreen);
        frames(150);
        BoosterButton shuffle = ((LevelScreen) ActiveScreen.current).hintRenderer.bottomPanel.shuffleButton;

        // Two shuffles in stock and 10 coins, below the shuffle's price of 20.
        ItemTracker.addItem("BOOSTER_SHUFFLE_ID", 2, ItemTransactionEvent.Placement.debug, "test");
        ItemTracker.addCoins(10 - ItemTracker.getCoins(), ItemTransactionEvent.Placement.debug, "test");
        for (int left = 1; left >= 0; left--) {
            tap(shuffle);
            assertEquals(left, ItemTracker.getItemCount("BOOSTER_SHUFFLE_ID"));
            assertEquals(0, PopupManager.getInstance().getCount());
        }
        tap(shuffle);
        assertEquals(1, PopupManager.getInstance().getCount());
        assertTrue(PopupManager.getInstance().queue.peekFirst() instanceof ShopPopup);
        assertEquals(10, ItemTracker.getCoins());
    }

    /** A touch on the middle of the actor, through the input processor, then a second of frames. */
    private void tap(BoosterButton button) {
        Start.tap(button);
        frames(60);
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            Start.frame(graphics);
        }
    }

    /** Runs frames until the condition holds, a minute of game time at most. */
    private void runUntil(BooleanSupplier condition) {
        for (int frame = 0; !condition.getAsBoolean(); frame++) {
            assertTrue("timed out", frame < 3750);
            Start.frame(graphics);
        }
    }
}
