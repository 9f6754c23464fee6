package game.progress;

import static org.junit.Assert.assertEquals;

import app.game2.GameData;
import com.badlogic.gdx.ScreenAdapter;
import com.velnedex.vanEvents.ItemTransactionEvent;
import game.core.GdxOnRobolectric;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Coins start at the 75 of the first gift; coins and boosters are added, spent and kept in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class ItemTrackerTest {
    @Test
    public void coinsAndBoostersAreAddedAndSpent() {
        // In a level: not on the menu, whose reward queue would show the gains.
        GdxOnRobolectric.install().setScreen(new ScreenAdapter());
        // Setting -1 makes the next getCoins read the stored balance, which is 75 when nothing has
        // been stored yet.
        ItemTracker.coins = -1;
        assertEquals(75, ItemTracker.getCoins());

        ItemTracker.addCoins(150, ItemTransactionEvent.Placement.game_win, "victory");
        ItemTracker.addCoins(-40, ItemTransactionEvent.Placement.in_game_play, "BOOSTER_RETURN_ID");
        // 75 + 150 - 40 = 185.
        assertEquals(185, ItemTracker.getCoins());

        ItemTracker.addItem("BOOSTER_SHUFFLE_ID", 2, ItemTransactionEvent.Placement.game_win, "victory");
        ItemTracker.addItem("BOOSTER_SHUFFLE_ID", -1, ItemTransactionEvent.Placement.in_game_play, "booster_button");
        assertEquals(1, ItemTracker.getItemCount("BOOSTER_SHUFFLE_ID"));

        // A later start reads the same balances back.
        ItemTracker.coins = -1;
        assertEquals(185, ItemTracker.getCoins());
        // The balance is kept under COINS_ID in the settings.
        assertEquals(185, GameData.getSettings().getInteger("COINS_ID"));
    }
}
