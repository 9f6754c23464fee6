package game.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.effects.BoardCell;
import app.effects.BoardStage;
import app.effects.Bubble;
import app.game.GameScreen;
import app.game2.GameData;
import app.game.LevelScreen;
import app.popup.PopupManager;
import app.popup2.BoosterTutorialPopup;
import app.popup2.ShopPopup;
import app.popup2.VictoryPopup;
import app.screens.ActiveScreen;
import app.ui.panels.BoosterButton;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.match.three.game.AndroidLauncher;
import com.match.three.game.host.Start;
import com.velnedex.vanEvents.ItemTransactionEvent;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A tap on a booster uses it once, though each use resets the booster bar; with none left and too
 * few coins to buy one, a tap opens one shop and nothing is spent. A level reached in the session
 * that unlocks a booster (5, 10, 15) opens with a popup that gives one.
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
        // Level 16, with every booster unlocked.
        open(16);
        BoosterButton shuffle = ((LevelScreen) ActiveScreen.current).hintRenderer.bottomPanel.shuffleButton;

        // Two shuffles in stock and 10 coins, below the shuffle's price of 20.
        ItemTracker.addItem("BOOSTER_SHUFFLE_ID", 2, ItemTransactionEvent.Placement.debug, "test");
        // addCoins takes a change, not a balance, so subtracting the current balance leaves
        // exactly 10 whatever the start held.
        ItemTracker.addCoins(10 - ItemTracker.getCoins(), ItemTransactionEvent.Placement.debug, "test");
        // Two taps, with left 1 then 0. Each tap spends one shuffle from stock, so no popup opens
        // yet.
        for (int left = 1; left >= 0; left--) {
            tap(shuffle);
            assertEquals(left, ItemTracker.getItemCount("BOOSTER_SHUFFLE_ID"));
            assertEquals(0, PopupManager.getInstance().getCount());
        }
        // The third tap finds no shuffle left and 10 coins against a price of 20, so it opens a
        // shop.
        tap(shuffle);
        assertEquals(1, PopupManager.getInstance().getCount());
        assertTrue(PopupManager.getInstance().queue.peekFirst() instanceof ShopPopup);
        // The balance stays at 10: opening the shop spends nothing.
        assertEquals(10, ItemTracker.getCoins());
    }

    @Test
    public void winningLevelFourOpensLevelFiveWithTheUndoGift() {
        // A player at level 4 wins it; the next level, 5, opens with the undo as a gift.
        open(4);
        // Each tap parks a car that can leave, of the colour the tray holds most of.
        BoardStage board = BoardStage.getInstance();
        while (board.pending > 0) {
            BoardCell best = null;
            // Starting below zero lets the first usable car win even when the tray holds none of
            // its colour.
            int bestCount = -1;
            for (BoardCell[] column : board.cells) {
                for (BoardCell cell : column) {
                    if (cell.piece != null && cell.piece.kind == 1 && cell.isActive()) {
                        int count = 0;
                        for (Bubble parked : board.tray.blocks) {
                            count += parked != null && parked.colour == cell.piece.colour ? 1 : 0;
                        }
                        // A strict comparison keeps the first cell scanned when two colours tie.
                        if (count > bestCount) {
                            best = cell;
                            bestCount = count;
                        }
                    }
                }
            }
            // When no car can leave, the frames still run, so the board can change before the next
            // scan.
            if (best != null) {
                Start.tap(best, 27, 27);
            }
            frames(60);
        }
        // The win is recorded once the stored level moves on to 5.
        runUntil(() -> GameData.get().progress.cumulativeLevel == 5);
        // This count is read before the victory popup is closed, since the gift is added after it
        // and the final check expects one more.
        int undo = ItemTracker.getItemCount("BOOSTER_RETURN_ID");
        Start.tap(((VictoryPopup) PopupManager.getInstance().queue.peekFirst()).greenButton);
        runUntil(() -> PopupManager.getInstance().queue.peekFirst() instanceof BoosterTutorialPopup);
        // This gives the tutorial popup a second of frames before its button is tapped.
        frames(60);
        // The popup's button, its panel's last child.
        Start.tap(PopupManager.getInstance().queue.peekFirst().panel.getChildren().peek());
        runUntil(() -> PopupManager.getInstance().getCount() == 0);
        assertEquals(undo + 1, ItemTracker.getItemCount("BOOSTER_RETURN_ID"));
    }

    /** A player at the level who has advanced from the menu: the start opens the menu, and Play the level. */
    private void open(int level) {
        // commit() writes at once, so the game reads this level and the advance flag when it
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("tile.velnedex.game", Context.MODE_PRIVATE).edit()
                .putInt("GameLiveProgress_CURRENT_CUMULATIVE_LEVEL", level).putBoolean("flag.first.advance", true).commit();
        activity = Start.launch(480, 960);
        graphics = (AndroidGraphics) activity.get().getGraphics();
        runUntil(GameScreen::isActive);
        Start.tap(GameScreen.instance.board.reset2().playGroup.playButton);
        runUntil(() -> ActiveScreen.current instanceof LevelScreen);
        // These 150 frames take 2.5 seconds at the 60 frames a second used by tap.
        frames(150);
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
            // 3750 frames at 60 a second is about 62 seconds.
            assertTrue("timed out", frame < 3750);
            Start.frame(graphics);
        }
    }
}
