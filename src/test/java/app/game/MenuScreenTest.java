package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.match.three.game.AndroidLauncher;
import com.match.three.game.host.GdxStandIn;

import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.game2.GameData;
import app.piggybank.PiggyBankFeature;
import app.popup.PopupManager;
import app.popup2.RefillLivesPopup;
import app.popup2.SettingsPopup2;
import app.popup2.GameStartRunnable;
import app.popup2.VictoryPopup;
import app.purchase.PurchaseService;
import app.spinwheel.SpinWheelFeature;
import app.task.RecordLookup;
import com.applovin.impl.sdk.m0_2;
import game.progress.ItemTracker;
import game.rewards.LivesManager;
import game.ui.shop.CoinsPurchaseListener;
import leaderboard.LeaderBoardContest;
import leaderboard.Race;
import shop.window.MainPager;

/** The menu and its popups as the program joins them: the app starts and the menu opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreenTest {
    private ActivityController<AndroidLauncher> activity;
    private AndroidGraphics graphics;

    @After
    public void finish() {
        activity.get().finish();
        activity.pause().stop().destroy();
    }

    @Test
    public void thePagerMovesBetweenPagesAndRefusesRankBelowLevelFive() {
        open(3);
        MainPager pager = GameScreen.instance.board;
        click(GameScreen.instance.panel.shopButton);
        runUntil(() -> pager.currentPage == 0 && !pager.scrolling);
        click(GameScreen.instance.panel.rankButton);
        frames(60);
        assertEquals(0, pager.currentPage);
        GameData.get().progress.cumulativeLevel = 5;
        click(GameScreen.instance.panel.rankButton);
        runUntil(() -> pager.currentPage == 2);
    }

    @Test
    public void aWinFillsThePiggyBankTheSpinWheelAndTheContest() {
        open(6);
        Race race = LeaderBoardContest.getContest();
        int score = race.findUserEntry().getScore();
        int piggy = PiggyBankFeature.getCollectedAmount();
        int spins = SpinWheelFeature.getCollectedAmount();
        PopupManager.getInstance().showPopup(new VictoryPopup());
        runUntil(() -> PiggyBankFeature.getCollectedAmount() != piggy);
        assertEquals(piggy + 15, PiggyBankFeature.getCollectedAmount());
        assertEquals(spins + 1, SpinWheelFeature.getCollectedAmount());
        assertEquals(score + 1, (int) race.findUserEntry().getScore());
    }

    @Test
    public void refillingLivesIsFreeTheFirstTimeThenCostsFifteenCoinsALife() {
        open(3);
        ItemTracker.addCoins(100, com.velnedex.vanEvents.ItemTransactionEvent.Placement.debug, "test");
        for (int round = 0; round < 2; round++) {
            while (LivesManager.getInstance().getAvailableLives() > 3) {
                LivesManager.getInstance().loseLife();
            }
            int coins = ItemTracker.getCoins();
            new m0_2(12).run();
            frames(30);
            assertTrue(PopupManager.getInstance().queue.peekFirst() instanceof RefillLivesPopup);
            new GameStartRunnable(2, 0).run();
            frames(30);
            assertEquals(5, LivesManager.getInstance().getAvailableLives());
            assertEquals(round == 0 ? coins : coins - 30, ItemTracker.getCoins());
        }
    }

    @Test
    public void aSettingsToggleChangesTheStoredSetting() {
        open(3);
        boolean sound = GameData.getSettings().isSoundEnabled();
        new m0_2(21).run();
        frames(30);
        SettingsPopup2 popup = (SettingsPopup2) PopupManager.getInstance().queue.peekFirst();
        click(popup.panel.findActor(sound ? "sound_btn_on" : "sound_btn_off"));
        assertNotEquals(sound, GameData.getSettings().isSoundEnabled());
        assertSame(popup, PopupManager.getInstance().queue.peekFirst());
    }

    @Test
    public void theNameFieldRefusesABadWord() {
        open(3);
        new m0_2(21).run();
        frames(30);
        SettingsPopup2 popup = (SettingsPopup2) PopupManager.getInstance().queue.peekFirst();
        runUntil(() -> popup.nameFilter.enabled);
        popup.nameField.setText("shit");
        click(popup.acceptButton);
        frames(10);
        assertNotEquals("shit", GameData.getPreferences().getString("USER_NAME_PREF_KEY", ""));
        assertSame(popup, PopupManager.getInstance().queue.peekFirst());
        popup.nameField.setText("Driver");
        click(popup.acceptButton);
        assertEquals("Driver", GameData.getPreferences().getString("USER_NAME_PREF_KEY", ""));
    }

    @Test
    public void aShopPurchaseReachesBillingAndGrantsNothingUnpaid() {
        open(3);
        int coins = ItemTracker.getCoins();
        assertTrue(PurchaseService.backend instanceof app.billing.PurchaseFlow);
        PurchaseService.purchase("coins.150", new CoinsPurchaseListener(RecordLookup.getRecord("coins.150")));
        frames(60);
        assertEquals(coins, ItemTracker.getCoins());
    }

    /** Starts the app at the given level and opens the menu. */
    private void open(int level) {
        activity = Robolectric.buildActivity(AndroidLauncher.class).setup();
        graphics = GdxStandIn.start(activity.get(), 480, 960);
        runUntil(() -> GameData.getInstance() != null && GameData.getInstance().progress != null
                && GameData.getInstance().adManager != null);
        GameData.get().progress.cumulativeLevel = level;
        GameScreen.enter();
        runUntil(() -> GameScreen.isActive());
        // Over a second: the loading screen's fresh session stamp is renewed (getSessionThrottled(1000)).
        frames(70);
    }

    /** A tap on the actor, as its click listeners hear it. */
    private static void click(Actor actor) {
        for (EventListener listener : actor.getListeners()) {
            if (listener instanceof ClickListener) {
                ((ClickListener) listener).clicked(new InputEvent(), 0, 0);
            }
        }
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            GdxStandIn.frame(graphics);
            sleep();
        }
    }

    /** Runs frames until the condition holds. */
    private void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            GdxStandIn.frame(graphics);
            sleep();
        }
    }

    /** 16 ms on Robolectric's clock, which is the time the game reads. */
    private static void sleep() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
}
