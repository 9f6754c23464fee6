package com.match.three.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.match.three.game.host.Start;
import com.velnedex.vanEvents.ItemTransactionEvent;
import com.velnedex.vanEvents.VANSystem;

import java.util.Collections;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ads.video.AdController;
import ads.video.AdCooldown;
import app.ads.MaxAdManager;
import ads.video.VideoReward;
import app.billing.PurchaseFlow;
import app.game.GameScreen;
import app.game.LevelScreen;
import app.game2.GameData;
import app.popup.PopupManager;
import app.popup2.EventLogPopup;
import app.popup2.SettingsPopup;
import app.popup2.SettingsPopup2;
import app.purchase.PurchaseService;
import app.screens.ActiveScreen;
import app.task.RecordLookup;
import game.ReviewPromptTaskImpl;
import game.core.GameStats;
import game.progress.ItemTracker;
import game.rewards.LivesManager;
import game.ui.shop.CoinsPurchaseListener;
import standin.LocalServer;

import static org.robolectric.Shadows.shadowOf;

/** The platform services the launcher hands the game, each run to its stand-in as the program joins it. */
@RunWith(RobolectricTestRunner.class)
public class LauncherServicesTest {
    private ActivityController<AndroidLauncher> activity;
    private AndroidGraphics graphics;
    private LocalServer server;

    @Before
    public void start() throws Exception {
        ShadowLog.clear();
        // The game's servers (analytics push, purchase validation) are the local stand-in.
        server = LocalServer.start();
        launch();
    }

    @After
    public void finish() throws Exception {
        close();
        LocalServer.stop();
    }

    @Test
    public void aFirstRunSendsItsInstallOnceAndARelaunchCountsOneSessionAndKeepsTheLivesTimer() throws Exception {
        assertEquals(1, GameData.getPreferences().getInteger("session.counter", 0));
        // Past the first second of uptime (no device is younger): the game's clock renews its stamp after it.
        frames(70);
        LivesManager.getInstance().loseLife();
        int lives = LivesManager.getInstance().lives;
        GameData.getSettings().storeFlag("flag.first.advance");
        close();
        // A cold start reads the lives and their timer from the preferences, as the menu opens.
        LivesManager.instance = null;
        launch();
        runUntil(() -> GameScreen.isActive());
        frames(40);
        assertEquals(2, GameData.getPreferences().getInteger("session.counter", 0));
        assertEquals(lives, LivesManager.getInstance().lives);
        assertNotNull(LivesManager.getInstance().nextTimer);
        // The first run's events went out when it paused; the relaunch's analytics send too.
        assertEquals(1, sent("app_install"));
        runUntil(() -> sent("app_open") == 2);
    }

    @Test
    public void theBackKeyStaysInTheLevelAndItsPrivacyButtonShowsTheConsentFlow() {
        LevelScreen level = (LevelScreen) ActiveScreen.current;
        runUntil(() -> level.hud.isVisible());
        back();
        runUntil(() -> !level.hud.isVisible());
        back();
        runUntil(() -> PopupManager.getInstance().queue.peekFirst() instanceof SettingsPopup);
        tap(find(PopupManager.getInstance().queue.peekFirst(), actor -> actor instanceof Label
                && ((Label) actor).getText().toString().equals(GameData.getText("settings_popup_privacy_btn_title"))));
        runUntil(() -> logged("AppLovinSdk", "consent flow shown"));
        back();
        runUntil(() -> PopupManager.getInstance().getCount() == 0);
        assertFalse(activity.get().isFinishing());
    }

    /** The menu's settings on a first visit, whose hint on Play covers the menu: opened by the button's handler. */
    @Test
    public void theMenuSettingsRiseOverTheKeyboardTheDebugCodeShowsTheEventLogAndBackTwiceExits() {
        GameScreen.enter();
        runUntil(() -> GameScreen.isActive());
        new m0_2(21).run();
        frames(30);
        SettingsPopup2 settings = (SettingsPopup2) PopupManager.getInstance().queue.peekFirst();
        assertEquals(480, settings.panel.getY(Align.center), 1);
        tap(settings.nameField);
        // The keyboard takes the lower 384 pixels of the window, which lays it out again.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(576);
        graphics.getView().getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(672, settings.panel.getY(Align.center), 1);
        for (char key : "pt3d debug van".toCharArray()) {
            Gdx.input.getInputProcessor().keyTyped(key);
        }
        frames(5);
        tap(settings.acceptButton);
        runUntil(() -> PopupManager.getInstance().queue.peekFirst() instanceof EventLogPopup);
        // BACK closes the event log and the settings, hides the menu's hint on Play, then arms the exit.
        for (int i = 0; i < 4; i++) {
            back();
            frames(30);
        }
        assertFalse(activity.get().isFinishing());
        back();
        runUntil(() -> activity.get().isFinishing());
    }

    @Test
    public void aRewardedShowPaysItsReward() {
        MaxAdManager ads = (MaxAdManager) AdController.getInstance();
        runUntil(() -> VideoReward.enabled && VideoReward.state == 2 && ads.rewardedAd != null && ads.rewardedAd.isReady());
        int[] paid = {0};
        VideoReward.show("double_victory", () -> paid[0]++);
        runUntil(() -> paid[0] > 0);
        frames(10);
        assertEquals(1, paid[0]);
    }

    @Test
    public void anInterstitialIsRefusedInsideItsCooldownAndShownAfterIt() {
        GameData.getProfile().prefs.putLong("first.play.date", System.currentTimeMillis() - 20 * 60_000L).flush();
        MaxAdManager ads = (MaxAdManager) AdController.getInstance();
        runUntil(() -> ads.interstitialAd != null && ads.interstitialAd.isReady());
        AdCooldown.lastAdTime = System.currentTimeMillis() - 60_000L;
        AdCooldown.maybeShowAd("fs_victory");
        frames(20);
        assertFalse(logged("AppLovinSdk", "shown for YOUR_INTERSTITIAL_AD_UNIT_ID"));
        AdCooldown.lastAdTime = System.currentTimeMillis() - 121_000L;
        AdCooldown.maybeShowAd("fs_victory");
        runUntil(() -> logged("AppLovinSdk", "shown for YOUR_INTERSTITIAL_AD_UNIT_ID"));
    }

    @Test
    public void theBannerShowsUntilAdsAreBoughtOff() {
        MaxAdManager ads = (MaxAdManager) AdController.getInstance();
        runUntil(() -> ads.bannerView != null && logged("AppLovinSdk", "Banner loaded for"));
        assertEquals(View.VISIBLE, ads.bannerView.getVisibility());
        ItemTracker.applyRewards(RecordLookup.getRecord("no.ads"), ItemTransactionEvent.Placement.debug);
        runUntil(() -> ads.bannerView == null);
        assertEquals(0, ads.bannerContainer.getChildCount());
    }

    @Test
    public void aBillingPriceKeepsTheZerosOfItsCents() throws Exception {
        offer("coins.150", 1050000);
        runUntil(() -> "EUR".equals(RecordLookup.getRecord("coins.150").type));
        assertEquals("1.05", RecordLookup.getRecord("coins.150").label);
    }

    @Test
    public void aShopPurchaseReachesBillingAndGrantsNothingUnpaid() throws Exception {
        connect(ConnectivityManager.TYPE_WIFI);
        offer("coins.150", 1990000);
        runUntil(() -> "EUR".equals(RecordLookup.getRecord("coins.150").type));
        int coins = ItemTracker.getCoins();
        PurchaseService.purchase("coins.150", new CoinsPurchaseListener(RecordLookup.getRecord("coins.150")));
        runUntil(() -> logged("BillingClient", "purchase flow for [coins.150]: not paid"));
        frames(30);
        assertEquals(coins, ItemTracker.getCoins());
    }

    @Test
    public void theReviewPromptReachesTheReviewStandInAndStoresItsFlag() {
        new ReviewPromptTaskImpl().update(0.1f);
        runUntil(() -> GameData.getProfile().prefs.getBoolean("review.request", false));
        assertTrue(logged("ReviewManager", "review flow launched"));
    }

    @Test
    public void aNetworkChangeUpdatesTheLaunchersFields() {
        connect(ConnectivityManager.TYPE_MOBILE);
        assertEquals(2, activity.get().connectionType);
        assertTrue(activity.get().networkAvailable);
        connect(-1);
        assertEquals(0, activity.get().connectionType);
        assertFalse(activity.get().networkAvailable);
    }

    @Test
    public void aWinAtLevelThreeSendsItsAdjustMilestone() {
        playLevel(4);
        GameStats.trackLevelEnd("level_win", true);
        playLevel(3);
        GameStats.trackLevelEnd("level_lose", false);
        assertFalse(logged("Adjust", "event q63xxv"));
        playLevel(3);
        GameStats.trackLevelEnd("level_win", true);
        assertTrue(logged("Adjust", "event q63xxv"));
    }

    @Test
    public void aPurchaseOfflineTellsThePlayerToConnect() throws Exception {
        offer("coins.150", 1990000);
        runUntil(() -> "EUR".equals(RecordLookup.getRecord("coins.150").type));
        connect(-1);
        PurchaseService.purchase("coins.150", new CoinsPurchaseListener(RecordLookup.getRecord("coins.150")));
        assertEquals("Please connect to the internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLevelStartSendsItsLevelAndFloorToAdjust() {
        playLevel(2);
        runUntil(() -> logged("Adjust", "event level_start {level=2, floor="));
    }

    /** Starts the app as the program does and runs it to its first screen, the ads started. */
    private void launch() {
        activity = Start.launch(480, 960);
        graphics = (AndroidGraphics) activity.get().getGraphics();
        runUntil(() -> GameData.getInstance().progress != null && GameData.getInstance().adManager != null
                && AdController.session instanceof MaxAdManager && ((MaxAdManager) AdController.session).activity == activity.get());
    }

    private void close() throws InterruptedException {
        activity.get().finish();
        activity.pause().stop().destroy();
        // The analytics system closes on its own thread, after its last batch: the next launch starts a fresh one.
        for (int i = 0; i < 1000 && ReflectionHelpers.getStaticField(VANSystem.class, "instance") != null; i++) {
            Thread.sleep(10);
        }
    }

    /** The device's BACK key, pressed and released. */
    private void back() {
        activity.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A tap at the actor's centre on the screen. */
    private void tap(Actor actor) {
        Start.tap(actor);
        frames(2);
    }

    private static Actor find(Group group, Predicate<Actor> match) {
        for (Actor child : group.getChildren()) {
            Actor found = match.test(child) ? child : child instanceof Group ? find((Group) child, match) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The events of the given name that the analytics server received. */
    private long sent(String name) {
        return server.events().stream().filter(event -> event.contains("\"name\":\"" + name + "\"")).count();
    }

    /** Opens the given level as the game does: its map loads and its screen shows. */
    private void playLevel(int level) {
        GameData.get().progress.setCumulativeLevel(level);
        GameData.get().adManager.load();
        GameData.get().setScreen(new LevelScreen());
        runUntil(() -> GameStats.level == level && ActiveScreen.current instanceof LevelScreen);
    }

    /** Billing lists the product at the given price (in micros, euros), as Play would answer. */
    private static void offer(String sku, long micros) throws Exception {
        ProductDetails details = new ProductDetails("{\"productId\":\"" + sku + "\",\"oneTimePurchaseOfferDetails\":"
                + "{\"priceAmountMicros\":" + micros + ",\"priceCurrencyCode\":\"EUR\"}}");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        ((PurchaseFlow) PurchaseService.backend).lifecycle.onProductDetailsResponse(ok, Collections.singletonList(details));
    }

    /** The device's network becomes the given type (-1: none) and Android says so. */
    private void connect(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        activity.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            frame();
        }
    }

    /** Runs frames until the condition holds, twenty seconds of real time at most. */
    private void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            frame();
        }
    }

    /** One frame of the host, and 5 ms of real time (a relaunch waits 5 s for its rewarded load). */
    private void frame() {
        Start.frame(graphics);
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
