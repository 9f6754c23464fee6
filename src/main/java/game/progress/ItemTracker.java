/*
 * Keeps the player's coin and power-up counts in GameSettings and reports coin and item changes as
 * item_transaction events. Coins are cached in a static field that is loaded on first read, while
 * item counts are read from settings on each call. When the game screen is active, gains are also
 * recorded in RewardQueue, and timed unlimited lives are deferred there instead of being started.
 * applyRewards routes a reward's coins, items and ads-free flag through these methods.
 */
package game.progress;

import com.velnedex.vanEvents.ItemTransactionEvent;
import com.velnedex.vanEvents.VANSystem;

import ads.video.AdController;
import app.game.GameScreen;
import app.task.RecordInfo;
import game.core.AppServices;
import game.core.GameStats;
import game.rewards.LivesManager;
import game.rewards.RewardQueue;
import app.game2.GameData;

import java.util.Set;

/**
 * Tracker for items earned during the game.
 */
public class ItemTracker {
    /**
     * -1 means not loaded yet; getCoins replaces it with the stored balance.
     */
    public static int coins = -1;

    /**
     * Adds coins and tracks the transaction.
     */
    public static void addCoins(int count, ItemTransactionEvent.Placement source, String placement) {
        // Calling getCoins first also loads the cache, so the later coins += count never starts
        // from -1.
        int old = getCoins();
        // Spending passes a negative count, and the event records the positive amount and the new
        // balance: a balance of 100 and a count of -30 log 30 out with balance 70, and
        // softCurrencyUsed grows by 30. A count of 0 is logged as in.
        if (count < 0) {
            GameStats.softCurrencyUsed += -count;
            ItemTransactionEvent itemTransactionEvent = ItemTransactionEvent.createTransactionWithLevel(ItemTransactionEvent.fromInventory("COINS_ID"), ItemTransactionEvent.TransactionType.out, source, -count, old + count);
            itemTransactionEvent.sub_placement=placement;
            VANSystem.getInstance().trackEvent("item_transaction", itemTransactionEvent.convertToParamsAndFree());

        } else {
            ItemTransactionEvent itemTransactionEvent = ItemTransactionEvent.createTransactionWithLevel(ItemTransactionEvent.fromInventory("COINS_ID"), ItemTransactionEvent.TransactionType.in, source, count, old + count);
            itemTransactionEvent.sub_placement=placement;
            VANSystem.getInstance().trackEvent("item_transaction", itemTransactionEvent.convertToParamsAndFree());

        }
        coins += count;
        GameSettings settings = ((GameData) AppServices.gameData).getSettings();
        // Written and flushed on every change.
        settings.setInteger(coins, "COINS_ID");
    }

    /**
     * Adds items and tracks the transaction.
     */
    public static void addItem(String id, int count, ItemTransactionEvent.Placement source, String placement) {
        // Timers are treated separately from other power-ups
        if (id.equals("UNLIMITED_LIVES_TIMER_ID")) {
            // During play the timer is not started; its length is added to
            // RewardQueue.pendingCount instead.
            if (GameScreen.isActive()) {
                RewardQueue.enqueueDefault();
                Integer i = RewardQueue.pendingCount;
                i += count;
                RewardQueue.pendingCount = i;
            } else {
                LivesManager.getInstance().startTimer(count);
            }

        } else {
            int old = getItemCount(id);
            if (count < 0) {
                ItemTransactionEvent itemTransactionEvent = ItemTransactionEvent.createTransactionWithLevel(ItemTransactionEvent.fromInventory(id), ItemTransactionEvent.TransactionType.out, source, -count, old + count);
                itemTransactionEvent.sub_placement=placement;
                VANSystem.getInstance().trackEvent("item_transaction", itemTransactionEvent.convertToParamsAndFree());

            } else {
                ItemTransactionEvent itemTransactionEvent = ItemTransactionEvent.createTransactionWithLevel(ItemTransactionEvent.fromInventory(id), ItemTransactionEvent.TransactionType.in, source, count, old + count);
                itemTransactionEvent.sub_placement=placement;
                VANSystem.getInstance().trackEvent("item_transaction", itemTransactionEvent.convertToParamsAndFree());
            }
            GameData gameData = (GameData) AppServices.gameData;
            GameSettings settings = gameData.getSettings();
            // The new count is saved at once, whether or not the game screen is active.
            settings.setInteger(old + count, id);
            if (GameScreen.isActive()) {
                RewardQueue.enqueueDefault();
                // Gains during play add up per item: 2 pending plus a count of 3 leaves 5, and a
                // missing entry starts from 0.
                Integer i = (Integer) RewardQueue.pendingMap.get(id);
                if (i == null) {
                    i = 0;
                    i += count;
                    RewardQueue.pendingMap.put(id, i);
                } else {
                    i += count;
                    RewardQueue.pendingMap.put(id, i);
                }
            }
        }
    }

    /**
     * Gets the current coin balance, granting the starting coins on first use.
     */
    public static int getCoins() {
        if (coins == -1) {
            GameData gameData = (GameData) AppServices.gameData;
            GameSettings settings = gameData.getSettings();
            coins = settings.prefs.getInteger("COINS_ID", 75);
            // No stored key means first launch: the 75-coin starting gift is logged as first_gift
            // at level 1 and saved, so it is granted only once.
            if (!((GameData) AppServices.gameData).getSettings().prefs.contains("COINS_ID")) {

                ItemTransactionEvent itemTransactionEvent = ItemTransactionEvent.createTransaction(ItemTransactionEvent.fromInventory("COINS_ID"), ItemTransactionEvent.TransactionType.in, ItemTransactionEvent.Placement.first_gift, 75, 75);
                itemTransactionEvent.level = "1";

                VANSystem.getInstance().trackEvent("item_transaction", itemTransactionEvent.convertToParamsAndFree());

                settings.prefs.putInteger("COINS_ID", 75).flush();
            }

            // Read again so the cache matches the stored value.
            coins = settings.prefs.getInteger("COINS_ID", 75);
        }
        return coins;
    }

    /** Gets the current quantity of power-up. */
    public static int getItemCount(String id) {
        GameData gameData = (GameData) AppServices.gameData;
        GameSettings settings = gameData.getSettings();
        // Unknown items read as 0.
        return settings.getInteger(id);
    }

    /** Applies a reward's coins, items and ads-free flag. */
    public static void applyRewards(RecordInfo reward, ItemTransactionEvent.Placement source) {
        // priority holds the coin amount; zero or a negative value grants no coins.
        if (reward.priority > 0) {
            ItemTracker.addCoins(reward.priority, source, reward.name);
            if (GameScreen.isActive()) RewardQueue.addCount(reward.priority);
        }
        // Each entry of values maps an item id to an Integer count, which is added through
        // addItem.
        for (String key : (Set<String>) reward.values.keySet()) {
            ItemTracker.addItem(key, (Integer) reward.values.get(key), source, reward.name);
        }
        // visible marks an ads-free reward. Both the noAds field and the stored is.ads.free flag
        // are set, since storeFlag does not touch noAds.
        if (reward.visible) {
            GameSettings settings = ((GameData) AppServices.gameData).getSettings();
            settings.noAds = true;
            settings.storeFlag("is.ads.free");
            AdController.showAd();
            if (GameScreen.isActive()) GameScreen.instance.panel.reset();
        }
    }
}
