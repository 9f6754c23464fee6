package app.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.match.three.game.AndroidLauncher;
import com.match.three.game.host.Start;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.effects.BoardStage;
import app.game2.GameData;
import app.billing.PurchaseFlow;
import app.piggybank.PiggyBankFeature;
import app.popup.AbstractPopup;
import app.popup.PopupManager;
import app.popup2.PiggyBankPopup;
import app.popup2.RefillLivesPopup;
import app.popup2.SettingsPopup2;
import app.popup2.SpinWheelPopup;
import app.popup2.VictoryPopup;
import app.popup2.WeeklyContestEndPopup;
import app.purchase.PurchaseService;
import app.render.ScaleTransformActor;
import app.screens.ActiveScreen;
import app.spinwheel.SpinWheelFeature;
import game.progress.ItemTracker;
import game.rewards.LivesManager;
import game.rewards.RewardQueue;
import game.ui.shop.CoinPackPanel;
import game.ui.shop.CoinPanel;
import game.ui.shop.CoinsPurchaseListener;
import leaderboard.LeaderBoardContest;
import leaderboard.LeaderboardRow;
import leaderboard.Race;
import shop.window.LeaderboardScreen;
import shop.window.MainPager;
import shop.window.MainScreen;
import ui.effects.ClippedGroup;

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
    public void tapsReachTheHomePagesButtonsTheShopAndPlay() {
        open(3, false);
        assertTrue(GameScreen.instance.levelUi.isVisible());
        // The back key closes the tutorial; its Play keeps the tutorial's handler.
        Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
        runUntil(() -> !GameScreen.instance.levelUi.isVisible());
        MainScreen home = GameScreen.instance.board.reset2();
        LivesManager.getInstance().loseLife();
        int lives = LivesManager.getInstance().getAvailableLives();
        assertTrue(tapOpens(home.topBar.getWidget("settings_btn")) instanceof SettingsPopup2);
        assertTrue(tapOpens(home.topBar.getWidget("lives_item")) instanceof RefillLivesPopup);
        assertTrue(tapOpens(home.findActor("PIGGY_BTN")) instanceof PiggyBankPopup);
        GameData.getSettings().putInt(SpinWheelFeature.getThreshold(), "spinwheel.total.collect.amount");
        assertTrue(tapOpens(home.findActor("SPINWHEEL_BTN")) instanceof SpinWheelPopup);
        GameData.getSettings().putInt(0, "spinwheel.total.collect.amount");
        MainPager pager = GameScreen.instance.board;
        tap(home.topBar.moneyItem);
        runUntil(() -> pager.currentPage == 0 && !pager.scrolling);
        // A coin pack's buy button, its last child.
        tap(find(pager.pages[0], CoinPackPanel.class).getChildren().peek());
        assertTrue(((PurchaseFlow) PurchaseService.backend).callback instanceof CoinsPurchaseListener);
        tap(GameScreen.instance.panel.homeButton);
        runUntil(() -> pager.currentPage == 1 && !pager.scrolling);
        tap(home.playGroup.playButton);
        runUntil(() -> ActiveScreen.current instanceof LevelScreen);
        assertEquals(lives - 1, LivesManager.getInstance().getAvailableLives());
    }

    @Test
    public void thePagerMovesBetweenPagesAndRefusesRankBelowLevelFive() {
        open(3, true);
        MainPager pager = GameScreen.instance.board;
        tap(GameScreen.instance.panel.shopButton);
        runUntil(() -> pager.currentPage == 0 && !pager.scrolling);
        tap(GameScreen.instance.panel.rankButton);
        frames(60);
        assertEquals(0, pager.currentPage);
        GameData.get().progress.cumulativeLevel = 5;
        tap(GameScreen.instance.panel.rankButton);
        runUntil(() -> pager.currentPage == 2);
    }

    @Test
    public void aPageFrameFlushesItsChildrenInsideTheScissorAndPutsTheTransformBack() {
        open(3, true);
        ClippedGroup frame = new ClippedGroup();
        frame.stageArea.set(0, 0, 100, 100);
        frame.setPosition(200, 0);
        frame.addActor(new Image(new Texture(4, 4, Pixmap.Format.RGBA8888)));
        GameScreen.instance.board.getStage().addActor(frame);
        Batch batch = frame.getStage().getBatch();
        GL20 gl = Gdx.gl;
        boolean[] scissor = {false};
        int[] clippedDraws = {0};
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    if (method.getName().matches("gl(En|Dis)able") && (int) args[0] == GL20.GL_SCISSOR_TEST) {
                        scissor[0] = method.getName().equals("glEnable");
                    }
                    if (method.getName().startsWith("glDraw") && scissor[0]) {
                        clippedDraws[0]++;
                    }
                    return method.invoke(gl, args);
                });
        try {
            batch.begin();
            Matrix4 transform = batch.getTransformMatrix().cpy();
            frame.draw(batch, 1);
            assertEquals(1, clippedDraws[0]);
            // An empty area draws nothing, and the frame's own transform does not stay on the batch.
            frame.stageArea.setSize(0, 0);
            frame.draw(batch, 1);
            assertArrayEquals(transform.val, batch.getTransformMatrix().val, 0);
            batch.end();
        } finally {
            Gdx.gl = Gdx.gl20 = gl;
        }
    }

    @Test
    public void aWinFillsThePiggyBankTheSpinWheelAndTheContest() {
        open(6, true);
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
        open(3, true);
        ItemTracker.addCoins(100, com.velnedex.vanEvents.ItemTransactionEvent.Placement.debug, "test");
        MainScreen home = GameScreen.instance.board.reset2();
        CoinPanel panel = home.topBar.moneyItem;
        String shown = panel.coinLabel.getText().toString();
        for (int round = 0; round < 2; round++) {
            while (LivesManager.getInstance().getAvailableLives() > 3) {
                LivesManager.getInstance().loseLife();
            }
            int coins = ItemTracker.getCoins();
            tap(home.topBar.getWidget("lives_item"));
            frames(30);
            RefillLivesPopup popup = (RefillLivesPopup) PopupManager.getInstance().queue.peekFirst();
            // The refill card, the panel's first ScaleTransformActor, carries the refill action.
            tap(find(popup.panel, ScaleTransformActor.class));
            frames(30);
            assertEquals(5, LivesManager.getInstance().getAvailableLives());
            assertEquals(round == 0 ? coins : coins - 30, ItemTracker.getCoins());
            // The coin panel on screen: unchanged by the free refill, the coins held after a paid one.
            assertEquals(round == 0 ? shown : "" + ItemTracker.getCoins(), panel.coinLabel.getText().toString());
        }
    }

    @Test
    public void theLivesPanelWithFullLivesOpensNothing() {
        open(3, true);
        tap(GameScreen.instance.board.reset2().topBar.getWidget("lives_item"));
        frames(30);
        assertEquals(0, PopupManager.getInstance().getCount());
    }

    @Test
    public void aSettingsToggleChangesTheStoredSetting() {
        open(3, true);
        boolean sound = GameData.getSettings().isSoundEnabled();
        tap(GameScreen.instance.board.reset2().topBar.getWidget("settings_btn"));
        frames(30);
        SettingsPopup2 popup = (SettingsPopup2) PopupManager.getInstance().queue.peekFirst();
        tap(popup.panel.findActor(sound ? "sound_btn_on" : "sound_btn_off"));
        assertNotEquals(sound, GameData.getSettings().isSoundEnabled());
        assertSame(popup, PopupManager.getInstance().queue.peekFirst());
    }

    @Test
    public void theNameFieldRefusesABadWord() {
        open(3, true);
        tap(GameScreen.instance.board.reset2().topBar.getWidget("settings_btn"));
        frames(30);
        SettingsPopup2 popup = (SettingsPopup2) PopupManager.getInstance().queue.peekFirst();
        runUntil(() -> popup.nameFilter.enabled);
        popup.nameField.setText("shit");
        // The popup puts the accept button in place once it has seen a valid name.
        frames(2);
        tap(popup.acceptButton);
        frames(10);
        assertNotEquals("shit", GameData.getPreferences().getString("USER_NAME_PREF_KEY", ""));
        assertSame(popup, PopupManager.getInstance().queue.peekFirst());
        popup.nameField.setText("Driver");
        tap(popup.acceptButton);
        assertEquals("Driver", GameData.getPreferences().getString("USER_NAME_PREF_KEY", ""));
    }

    @Test
    public void aFullSpinCountOpensTheWheelAndOneSpinPaysThePrizeItStopsAt() {
        open(6, true);
        GameData.getSettings().putInt(SpinWheelFeature.getThreshold(), "spinwheel.total.collect.amount");
        // A locked booster's share pays the first prize instead.
        GameData.getSettings().storeFlag("BOOSTER_SHUFFLE_ID_unlcok");
        tap(GameScreen.instance.board.reset2().findActor("SPINWHEEL_BTN"));
        SpinWheelPopup popup = (SpinWheelPopup) PopupManager.getInstance().queue.peekFirst();
        frames(30);
        int[] balances = balances();
        // A free spin draws from its weighted prizes in order (10, 10, 5, 5 and 100 coins, then the shuffle,
        // return and parking boosters); this seed's draw, 0.717, falls in the shuffle booster's share, 0.625 to 0.75.
        MathUtils.random.setSeed(10);
        // The Spin button, added after the wheel and its two labels.
        tap(popup.panel.getChildren().get(3));
        runUntil(() -> popup.continueLabel.getColor().a == 1);
        frames(30);
        // The wheel stands at the shuffle booster's slot, 6, and one shuffle booster is all that was paid.
        assertEquals(SpinWheelFeature.SpinPrize.clockwiseWeights[6],
                popup.wheelView.skeleton.findTransformConstraint("lucky_transform").getRotateMix(), 0);
        balances[1]++;
        assertArrayEquals(balances, balances());
    }

    @Test
    public void theContestsEndPaysTheTopRankAndTheRankPageShowsTheNextContest() {
        open(6, true);
        Race ended = LeaderBoardContest.getContest();
        // Ahead of every rival: first place.
        ended.findUserEntry().pair.key = 1000;
        ended.refresh();
        MainPager pager = GameScreen.instance.board;
        tap(GameScreen.instance.panel.rankButton);
        runUntil(() -> pager.currentPage == 2 && !pager.scrolling);
        int[] balances = balances();
        // The game reads the end as the start stamp plus an offset, on Robolectric's clock; an end moved back to the
        // start has passed (a clock moved a week on would carry the next contest's start into the tests that follow).
        ended.rules.offset = 0;
        runUntil(() -> PopupManager.getInstance().queue.peekFirst() instanceof WeeklyContestEndPopup);
        AbstractPopup popup = PopupManager.getInstance().queue.peekFirst();
        frames(30);
        // The claim button, added after the popup's back, ribbon and title.
        tap(popup.panel.getChildren().get(3));
        frames(30);
        // First place: 150 coins and one of each booster.
        assertArrayEquals(new int[] {balances[0] + 150, balances[1] + 1, balances[2] + 1, balances[3] + 1}, balances());
        Race next = LeaderBoardContest.getContest();
        assertNotSame(ended, next);
        assertEquals(0, (int) next.findUserEntry().getScore());
        boolean playerShown = false;
        for (LeaderboardRow row : ((LeaderboardScreen) pager.pages[2]).rankPanel.board.rows) {
            assertEquals(row.score, (int) next.entries.get(next.entries.size() - row.rank).getScore());
            playerShown |= row.player == next.findUserEntry().getContestant() && row.rank == next.userEntryRank();
        }
        assertTrue(playerShown);
    }

    @Test
    public void afterAWinTheMenusQueueFliesTheCoinsToTheCoinPanelAndEmpties() {
        open(6, true);
        int coins = ItemTracker.getCoins();
        tap(GameScreen.instance.board.reset2().playGroup.playButton);
        runUntil(() -> ActiveScreen.current instanceof LevelScreen);
        // No car left on the board: the level screen runs its victory and shows the victory popup.
        runUntil(() -> {
            BoardStage.getInstance().pending = 0;
            return PopupManager.getInstance().queue.peekFirst() instanceof VictoryPopup;
        });
        VictoryPopup victory = (VictoryPopup) PopupManager.getInstance().queue.peekFirst();
        frames(30);
        tap(victory.greenButton);
        assertTrue(GameScreen.isActive());
        CoinPanel panel = GameScreen.instance.board.reset2().topBar.moneyItem;
        assertEquals(coins + 5, ItemTracker.getCoins());
        assertEquals(coins, panel.coins);
        // A paid refill while the coins fly: the panel counts them once, when they land.
        GameData.getProfile().setFlag("is.first.lives");
        LivesManager.getInstance().loseLife();
        tap(GameScreen.instance.board.reset2().topBar.getWidget("lives_item"));
        frames(30);
        tap(find(((RefillLivesPopup) PopupManager.getInstance().queue.peekFirst()).panel, ScaleTransformActor.class));
        runUntil(() -> RewardQueue.pendingQueue.isEmpty() && RewardQueue.activeItems.isEmpty());
        assertEquals(String.valueOf(coins + 5 - 15), panel.coinLabel.getText().toString());
    }

    /** The coins and the three boosters, what the spin wheel and the contest pay. */
    private static int[] balances() {
        return new int[] {ItemTracker.getCoins(), ItemTracker.getItemCount("BOOSTER_SHUFFLE_ID"),
            ItemTracker.getItemCount("BOOSTER_RETURN_ID"), ItemTracker.getItemCount("BOOSTER_MORE_PARKING_ID")};
    }

    /** Starts the app at the given level and opens the menu, a first visit (its tutorial) or a later one. */
    private void open(int level, boolean visited) {
        activity = Start.launch(1080, 1920);
        graphics = (AndroidGraphics) activity.get().getGraphics();
        runUntil(() -> GameData.getInstance() != null && GameData.getInstance().progress != null
                && GameData.getInstance().adManager != null);
        GameData.get().progress.cumulativeLevel = level;
        if (visited) {
            GameData.level().setFlag("flag.first.advance");
        }
        GameScreen.enter();
        runUntil(() -> GameScreen.isActive());
        // Over a second: the loading screen's fresh session stamp is renewed (getSessionThrottled(1000)).
        frames(70);
    }

    /** A touch on the middle of the actor, at its place on the screen, through the game's input processor. */
    private void tap(Actor actor) {
        Start.tap(actor);
        frames(1);
    }

    /** Taps the actor and gives the popup it opens, which is then closed. */
    private AbstractPopup tapOpens(Actor actor) {
        tap(actor);
        AbstractPopup popup = PopupManager.getInstance().queue.peekFirst();
        PopupManager.getInstance().dismiss(popup);
        return popup;
    }

    private static Group find(Actor actor, Class<? extends Group> type) {
        if (type.isInstance(actor)) {
            return (Group) actor;
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                Group found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            Start.frame(graphics);
        }
    }

    /** Runs frames until the condition holds. */
    private void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Start.frame(graphics);
        }
    }
}
