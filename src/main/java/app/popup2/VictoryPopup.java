/*
 * Builds the end-of-level popup and applies level rewards. buildContent lays out a reward row of
 * containers and a piggy bank button. If the leaderboard contest has a claimable reward, it adds a
 * cup reward, a leaderboard and two buttons; otherwise it adds a single next button. Both paths
 * call grantLevelReward. onShowFinished runs after the show animation and advances and saves level
 * progress, lives, spin wheel and piggy bank counters; it relies on piggyBank, which buildContent
 * sets. onDismiss goes through collectReward, which either restarts early levels directly or
 * queues reward tasks and resets the level screen.
 */
package app.popup2;

import util.ActionUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;
import com.velnedex.vanEvents.ItemTransactionEvent;

import app.piggybank.PiggyBankFeature;
import app.piggybank.PiggyVictoryButton;
import app.render.ScaleTransformActor;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import app.game.LevelScreen;
import app.screens.ActiveScreen;
import app.popup.PopupManager;
import app.spinwheel.SpinWheelFeature;

import game.core.Display;
import game.core.LabelFactory;
import game.core.ViewportMetrics;
import app.game2.GameData;
import app.game2.Palette;
import game.progress2.LevelTracker;
import game.progress.GameSettings;
import game.progress.ItemTracker;
import game.rewards.LivesManager;
import game.rewards.RewardQueue;
import game.rewards.RewardItem;
import game.CoinRewardTask;
import game.PiggyBankTask;
import game.ui.shop.PlayAudioHandler;
import game.ui.shop.SoundBank;

import leaderboard.LeaderBoardComp;
import leaderboard.LeaderBoardContest;
import leaderboard.Race;
import leaderboard.RaceEntry;

public final class VictoryPopup extends TitlePopup {
    public PiggyVictoryButton piggyBank;
    public ScaleTransformActor greenButton;
    public ScaleTransformActor orangeButton;

    public VictoryPopup() {
        // The title uses the cumulative level before onShowFinished increments it.
        super(Integer.valueOf(GameData.getInstance().progress.cumulativeLevel));
    }

    /**
     * Always credits 5 coins. If the contest is claimable and not due for an update, the user's
     * score is also raised by one, so 12 becomes 13, and stored in pair.key. refresh runs whenever
     * the contest is claimable, even when the score is not changed.
     */
    public static void grantLevelReward() {
        int i10;
        if (LeaderBoardContest.hasClaimableReward()) {
            Race r22 = LeaderBoardContest.getContest();
            if (!r22.isUpdateDue()) {
                RaceEntry findUserEntry = r22.findUserEntry();
                Integer score = findUserEntry.getScore();
                i10 = score.intValue() + 1;
                findUserEntry.pair.key = i10;
            }
            r22.refresh();
        }
        ItemTracker.addCoins(5, ItemTransactionEvent.Placement.game_win, "victory");
    }

    @Override
    public final void onShowFinished() {
        LevelTracker levelTracker = GameData.getInstance().progress;
        // The incremented level is written under its preference key right away. The flush further
        // down writes it together with any new seed.
        levelTracker.cumulativeLevel++;
        GameData.getPreferences().putInteger("GameLiveProgress_CURRENT_CUMULATIVE_LEVEL", levelTracker.cumulativeLevel);
        int totalLevels = levelTracker.gameInfo.getTotalLevels();
        int cumulativeLevel = levelTracker.cumulativeLevel;
        // each new pass through the whole level list gets its own random session seed
        if (cumulativeLevel > totalLevels && cumulativeLevel % totalLevels == 1) {
            // Integer division runs before the multiply. With 100 levels, cumulative 201 passes
            // both tests and gives seed 201 / 100 * 1000 = 2000, and 101 gives 1000. Level 150
            // fails the modulo test and keeps the old order.
            long seed = cumulativeLevel / totalLevels * 1000;
            GameData.getPreferences().putLong("GameLiveProgress_CURRENT_RANDOM_SESSION_SEED", seed);
            levelTracker.shuffleLevels(seed);
        }
        GameData.getPreferences().flush();
        LivesManager instance = LivesManager.getInstance();
        int i13 = instance.lives;
        // One life is restored, up to 5, unless lives are unlimited. Going from 4 to 5 clears
        // nextTimer before refreshTimer runs.
        if (i13 < 5 && !instance.isUnlimited()) {
            int i14 = instance.lives + 1;
            instance.lives = i14;
            if (i14 == 5) {
                instance.nextTimer = null;
            }
        }
        instance.refreshTimer();
        SpinWheelFeature.getInstance().getClass();
        // setInteger takes the value first. The stored spin wheel total grows by one, and the
        // in-memory collectedAmount is resynced from storage only when no contest reward is
        // claimable.
        GameData.getInstance().getSettings().setInteger(SpinWheelFeature.getCollectedAmount() + 1, "spinwheel.total.collect.amount");
        if (!LeaderBoardContest.hasClaimableReward()) {
            SpinWheelFeature instance2 = SpinWheelFeature.getInstance();
            instance2.getClass();
            instance2.collectedAmount = SpinWheelFeature.getCollectedAmount();
        }
        PiggyBankFeature instance3 = PiggyBankFeature.getInstance();
        instance3.getClass();
        int collectedAmount = PiggyBankFeature.getCollectedAmount();
        // The stored piggy amount grows by 15, capped at 650. 640 becomes 650, not 655, and 650
        // stays unchanged.
        if (collectedAmount < 650) {
            GameSettings d10 = GameData.getInstance().getSettings();
            d10.setInteger(Math.min(collectedAmount + 15, 650), "piggy.collected.amount");
        }
        PiggyVictoryButton piggyVictoryButton = this.piggyBank;
        // The button's own targetAmount follows the same capped +15 rule. While below the cap it
        // pulses the amount label and picks one of two receive animations at random on the track
        // from nextId.
        int i15 = piggyVictoryButton.skeletonHandler.nextId();
        int i16 = piggyVictoryButton.targetAmount;
        if (i16 < 650) {
            int i17 = i16 + 15;
            piggyVictoryButton.targetAmount = Math.min(i17, 650);
            piggyVictoryButton.amountLabel.addAction(Actions.sequence(Actions.scaleTo(1.5f, 1.5f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
            if (MathUtils.randomBoolean()) {
                piggyVictoryButton.skeletonHandler.setAnimation(i15, "piggy_receive_a", false);
            } else {
                piggyVictoryButton.skeletonHandler.setAnimation(i15, "piggy_receive_b", false);
            }
        }
        PiggyBankFeature.getInstance().getClass();
        // When the bank is full, the full animation is added to the same track after the receive
        // animation.
        if (PiggyBankFeature.isFull()) {
            piggyVictoryButton.skeletonHandler.animation.addAnimation(i15, "piggy_full", false, 0.1f);
        }
    }

    @Override
    public final void buildContent(Group group) {
        super.buildContent(group);
        if (LeaderBoardContest.hasClaimableReward()) {
            ScaleTransformActor scaleTransformActor3 = new ScaleTransformActor(1);
            AtlasImageGroup cupIcon = new AtlasImageGroup(ActionUtil.mainAtlas, "cup_popup");
            AtlasImageGroup coinIcon = new AtlasImageGroup(ActionUtil.mainAtlas, "coin_icon_small");
            // The shared SoundBank is created on first use. Each branch gives its PlayAudioHandler
            // to the piggy button and adds its stage to the reward row.
            if (SoundBank.instance == null) {
                SoundBank.instance = new SoundBank();
            }
            SoundBank soundBank = SoundBank.instance;
            PlayAudioHandler playAudioHandler = new PlayAudioHandler(soundBank);
            this.piggyBank = new PiggyVictoryButton(playAudioHandler);
            coinIcon.applyScale(0.9f);
            cupIcon.applyScale(0.8f);
            // The labels show the 5 coins and the one contest point that grantLevelReward grants.
            Actor createScaledLabel = LabelFactory.createScaledLabel("+5", GameData.getTextStyle("victory_popup_gifts_labels"), Palette.textColor, "PopupAbs");
            Actor createScaledLabel2 = LabelFactory.createScaledLabel("+1", GameData.getTextStyle("victory_popup_gifts_labels"), Palette.textColor, "PopupAbs");
            NinePatch createPatch = ActionUtil.mainAtlas.createPatch("reward_container");
            Actor coinContainer = new NinePatchGroup(createPatch, 74.0f, 68.0f);
            Actor cupContainer = new NinePatchGroup(createPatch, 74.0f, 68.0f);
            // Align 8 is left, so the cup container starts 24 to the right of the coin container.
            // The piggy button goes a further 24 + 27 beyond the cup container, bottom-centred at
            // y 9.
            cupContainer.setX(coinContainer.getRight() + 24.0f, 8);
            coinIcon.setPosition(coinContainer.getX(1), 38.0f, 4);
            createScaledLabel.setPosition(coinContainer.getX(1), 48.0f, 2);
            cupIcon.setPosition(cupContainer.getX(1), 38.0f, 4);
            createScaledLabel2.setPosition(cupContainer.getX(1), 48.0f, 2);
            this.piggyBank.setPosition(cupContainer.getRight() + 24.0f + 27.0f, 9.0f, 4);
            scaleTransformActor3.addActor(coinContainer);
            scaleTransformActor3.addActor(cupContainer);
            scaleTransformActor3.addActor(playAudioHandler.stage);
            scaleTransformActor3.addActor(coinIcon);
            scaleTransformActor3.addActor(createScaledLabel);
            scaleTransformActor3.addActor(cupIcon);
            scaleTransformActor3.addActor(createScaledLabel2);
            scaleTransformActor3.addActor(this.piggyBank);
            // The row's size runs from its origin to the piggy button's right and top edges, so
            // bottom-centring it at y 20 centres the whole row in the panel.
            scaleTransformActor3.setSize(this.piggyBank.getRight(), this.piggyBank.getTop());
            scaleTransformActor3.setPosition(group.getWidth() / 2.0f, 20.0f, 4);
            group.addActor(scaleTransformActor3);
            // The panel's top edge (align 2) is placed 5 below the top of the 960-high view plus
            // yOffset minus the top inset. With yOffset 0 and an inset of 40, the top sits at 915.
            group.setY(960 + Display.yOffset - ViewportMetrics.getTopInset() - 5.0f, 2);
            ScaleTransformActor scaleTransformActor4 = new ScaleTransformActor(1);
            // 240 / 3 = 80, the same value the red confirmation button uses. The green button runs
            // ActionRunnable2 step 1 and the orange one step 2.
            ScaleTransformActor buildPanel = TitlePopup.buildPanel(ActionUtil.mainAtlas.createPatch("green_btn"), "victory_popup_next_btn", Palette.buttonTextColor, 240.0f / 3.0f, new ActionRunnable2(this, 1), 2.0f, 0.0f);
            this.greenButton = buildPanel;
            ScaleTransformActor buildPanel2 = TitlePopup.buildPanel(ActionUtil.mainAtlas.createPatch("orange_btn"), "victory_popup_double_btn", Palette.buttonTextColor, 240.0f / 3.0f, new ActionRunnable2(this, 2), 2.0f, 25.0f);
            this.orangeButton = buildPanel2;
            AtlasImageGroup icon = new AtlasImageGroup(ActionUtil.extraAtlas, "add_icon");
            // The plus icon is centred (align 1) at its half width plus 18 from the orange
            // button's left edge, 2 above the button's vertical middle.
            icon.setPosition((icon.getWidth() / 2.0f) + 18.0f, (this.orangeButton.getHeight() / 2.0f) + 2.0f, 1);
            this.orangeButton.addActor(icon);
            ScaleTransformActor buttons = this.greenButton;
            // The green button sits 20 to the right of the orange one. The bar is as wide as the
            // green button's right edge and as tall as the taller button.
            buttons.setX(this.orangeButton.getRight() + 20.0f);
            scaleTransformActor4.addActor(buttons);
            scaleTransformActor4.addActor(this.orangeButton);
            scaleTransformActor4.setSize(buttons.getRight(), Math.max(buttons.getHeight(), this.orangeButton.getHeight()));
            float bottomOffset = ViewportMetrics.getBottomInset() + 10.0f;
            // The button bar is positioned in panel coordinates. Subtracting the panel's x from
            // 240, half of the 480 view width, centres it on screen; for example, a panel x of 20
            // gives 220. The y converts the screen bottom plus the inset and a 10 margin into
            // panel space.
            scaleTransformActor4.setPosition(480 / 2.0f + -group.getX(), -group.getY() - Display.yOffset + bottomOffset, 4);
            Race race = LeaderBoardContest.getContest();
            // The leaderboard height is the space from the panel bottom down to 3 above the button
            // bar. The board is top-anchored at local y 0, so it hangs below the panel into that
            // gap.
            float boardHeight = group.getY() + Display.yOffset - (scaleTransformActor4.getHeight() + bottomOffset + 3.0f);
            LeaderBoardComp leaderBoardComp = new LeaderBoardComp(boardHeight);
            leaderBoardComp.setPosition(group.getWidth() / 2.0f, 0.0f, 2);
            group.addActor(leaderBoardComp);
            group.addActor(scaleTransformActor4);
            // Rank and score are read before grantLevelReward and the rank again after it, so
            // rebuildRows gets both the old and the new position.
            int rank = race.userEntryRank();
            int score = race.findUserEntry().getScore();
            grantLevelReward();
            int rank2 = race.userEntryRank();
            leaderBoardComp.rowPanel.reset();
            float f16 = 0.2f;
            leaderBoardComp.board.rebuildRows(rank, score, rank2, f16);
            leaderBoardComp.board.setX(leaderBoardComp.getWidth() / 2.0f, 1);
        } else {
            ScaleTransformActor scaleTransformActor5 = new ScaleTransformActor(1);
            AtlasImageGroup coinIcon = new AtlasImageGroup(ActionUtil.mainAtlas, "coin_icon_small");
            if (SoundBank.instance == null) {
                SoundBank.instance = new SoundBank();
            }
            SoundBank soundBank = SoundBank.instance;
            PlayAudioHandler playAudioHandler2 = new PlayAudioHandler(soundBank);
            this.piggyBank = new PiggyVictoryButton(playAudioHandler2);
            coinIcon.applyScale(0.9f);
            Actor createScaledLabel3 = LabelFactory.createScaledLabel("+5", GameData.getTextStyle("victory_popup_gifts_labels"), Palette.textColor, "PopupAbs");
            NinePatch createPatch2 = ActionUtil.mainAtlas.createPatch("reward_container");
            Actor coinContainer = new NinePatchGroup(createPatch2, 74.0f, 68.0f);
            Actor secondContainer = new NinePatchGroup(createPatch2, 74.0f, 68.0f);
            secondContainer.setX(coinContainer.getRight() + 24.0f, 8);
            // Without the cup column, the coin icon and label are placed from the container's half
            // height. With a 68-high container the icon bottom is at 34 and the label top at 44.
            float height = secondContainer.getHeight() / 2.0f;
            coinIcon.setPosition(coinContainer.getX(1), height, 4);
            createScaledLabel3.setPosition(coinContainer.getX(1), height + 10.0f, 2);
            this.piggyBank.setPosition((coinContainer.getRight() + 24.0f) + 30.0f, 9.0f, 4);
            scaleTransformActor5.addActor(coinContainer);
            scaleTransformActor5.addActor(playAudioHandler2.stage);
            scaleTransformActor5.addActor(coinIcon);
            scaleTransformActor5.addActor(createScaledLabel3);
            scaleTransformActor5.addActor(this.piggyBank);
            scaleTransformActor5.setSize(this.piggyBank.getRight(), this.piggyBank.getTop());
            scaleTransformActor5.setPosition(group.getWidth() / 2.0f, 20.0f, 4);
            group.addActor(scaleTransformActor5);
            // grantLevelReward checks the contest again, so on this path it normally credits only
            // the 5 coins.
            grantLevelReward();
            this.greenButton = TitlePopup.buildPanel(ActionUtil.mainAtlas.createPatch("green_btn"), "victory_popup_next_btn", Palette.buttonTextColor, 240.0f / 3.0f, new ActionRunnable2(this, 0), 2.0f, 0.0f);
            group.addActor(this.greenButton);
            // Top-centre at -20 puts the single next button just below the panel. The button runs
            // ActionRunnable2 step 0.
            this.greenButton.setPosition(group.getWidth() / 2.0f, -20.0f, 2);
        }
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
        collectReward();
    }

    public final void collectReward() {
        LevelTracker levelTracker = GameData.getInstance().progress;
        int cumulativeLevel = levelTracker.cumulativeLevel;
        Color textColor = Palette.textColor;
        // Levels up to 5, counted after the increment in onShowFinished, skip the reward tasks.
        // They reapply the current level, load ads, take a life, start the next level and dismiss
        // this popup.
        if (cumulativeLevel <= 5) {
            GameData.getInstance().progress.setCumulativeLevel(GameData.getInstance().progress.cumulativeLevel);
            GameData.getInstance().adManager.load();
            LivesManager.getInstance().loseLife();
            ((LevelScreen) ActiveScreen.current).startLevel();
            PopupManager.getInstance().dismiss(this);
            return;
        }
        // A coin task is added only when no reward is pending, but the count always grows by 5.
        // Starting from 0, one task with 5 coins is queued and the count becomes 5. A second
        // victory before it is consumed adds no task and raises the count to 10.
        if (RewardQueue.rewardCount == 0) {
            CoinRewardTask effectItem = Pools.obtain(CoinRewardTask.class);
            effectItem.coinCount = 5;
            effectItem.pendingCoins = 5;
            RewardQueue.pendingQueue.add(effectItem);
        }
        RewardQueue.rewardCount += 5;
        // A pooled piggy bank task is prepared and queued on every call past the early-level path,
        // before the level screen is reset.
        RewardItem piggyBankTask = Pools.obtain(PiggyBankTask.class);
        piggyBankTask.prepare();
        RewardQueue.pendingQueue.add(piggyBankTask);
        LevelScreen.resetAll();
    }
}
