package game.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.game.LevelScreen;
import app.game2.GameData;
import app.popup.PopupManager;
import app.popup2.ShopPopup;
import app.screens.LoadingScreen;
import app.ui.panels.BoosterButton;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.match.three.game.AndroidLauncher;
import com.match.three.game.host.GdxStandIn;
import com.velnedex.vanEvents.ItemTransactionEvent;
import game.core.TimedAction;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A booster used with none in stock is bought with coins: with too few coins the shop opens and
 * nothing is spent; with enough, its price is taken and the booster used at once.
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
    public void aBoosterBeyondTheBalanceIsNotBought() {
        // A player past the first level's tutorial: the start opens level 2.
        RuntimeEnvironment.getApplication().getSharedPreferences("tile.velnedex.game", Context.MODE_PRIVATE).edit()
                .putInt("GameLiveProgress_CURRENT_CUMULATIVE_LEVEL", 2).commit();
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup();
        graphics = GdxStandIn.start(activity.get(), 480, 960);
        runUntil(() -> GameData.getInstance().getScreen() != null && !(GameData.getInstance().getScreen() instanceof LoadingScreen));
        GameData game = GameData.getInstance();
        LevelScreen screen;
        if (game.getScreen() instanceof LevelScreen) {
            screen = (LevelScreen) game.getScreen();
        } else {
            game.adManager.load();
            screen = new LevelScreen();
            game.setScreen(screen);
        }
        for (int i = 0; i < 5; i++) {
            GdxStandIn.frame(graphics);
        }

        ItemTracker.coins = -1;
        GameData.getSettings().setInteger(10, "COINS_ID");
        BoosterButton shuffle = screen.hintRenderer.bottomPanel.shuffleButton;
        // The shuffle costs 20; the button is tried until the board is free to take it.
        runUntil(() -> {
            new TimedAction(shuffle, 21).run();
            return PopupManager.getInstance().queue.peekFirst() instanceof ShopPopup;
        });
        assertEquals(10, ItemTracker.getCoins());
        assertEquals(0, ItemTracker.getItemCount("BOOSTER_SHUFFLE_ID"));

        ItemTracker.addCoins(20, ItemTransactionEvent.Placement.shop, "coins.150");
        new TimedAction(shuffle, 21).run();
        assertEquals(10, ItemTracker.getCoins());
        assertEquals(0, ItemTracker.getItemCount("BOOSTER_SHUFFLE_ID"));
    }

    private void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            GdxStandIn.frame(graphics);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
