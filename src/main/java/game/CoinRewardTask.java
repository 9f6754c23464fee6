/*
 * Animates rewards flying across the screen: coins go to the top-bar coin panel, booster icons to
 * the play button, and hearts to the lives widget. start() reads the static counts in RewardQueue,
 * sets up one actor per flying item with a delayed action sequence, and adds them all to one
 * ParticleGroup on the screen's front layer. Each sequence ends with a callback object
 * (DelayedRowTask, CallbackRunnable or ScoreBurst) that receives this task. update() only advances
 * the coin spin, and isReady() waits for finished, which ScoreBurst sets once pendingCoins reaches
 * zero and fx holds no ids. recycle() returns the task to its pool and zeroes the RewardQueue
 * counts.
 */
package game;

import app.game.GameScreen;
import app.particles.ParticleGroup;
import app.popup2.CallbackRunnable;
import app.ui.widgets.AtlasImageGroup;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import app.util.Countdown;

import game.core.Display;
import game.progress.ItemTracker;
import game.rewards.RewardItem;
import game.rewards.RewardQueue;
import game.ui.shop.CoinPanel;

import leaderboard.DelayedRowTask;

import shop.window.MainScreen;

import ui.effects.BackInOutInterpolation;
import ui.effects.PulseActor;

import util.ActionUtil;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class CoinRewardTask extends RewardItem {
    /**
     * Looping spin built from the coin_rot frames in start(); update() samples it separately for
     * each coin.
     */
    public Animation<Drawable> coinAnimation;
    /**
     * Up to 25 coin actors, created lazily and kept across runs so that later starts reuse them;
     * the same bound of 25 caps coinCount.
     */
    public AtlasImageGroup[] coinImages = new AtlasImageGroup[25];
    /**
     * Number of coinImages slots set up by the last start() that had coins, from 5 to 25; reset()
     * sets it to 0.
     */
    public int coinCount;
    /**
     * Per-coin animation clock; each one starts at a random phase in [0, 1) so the coins do not
     * spin in step.
     */
    public float[] coinTimes = new float[25];
    /**
     * Hands out one id per coin through nextId(); ScoreBurst checks hasIds() before it marks the
     * task finished.
     */
    public Countdown fx;
    public boolean finished;
    public BackInOutInterpolation ease;
    public ParticleGroup particles;
    public Random random;
    /**
     * Count of booster icons plus hearts launched in this run; each ScoreBurst decrements it by
     * one.
     */
    public int pendingCoins;

    public CoinRewardTask() {
        this.random = new Random();
        this.particles = new ParticleGroup();
        // Easing shared by the coin and heart flights; the booster flight builds its own with 2.2f
        // and 0.2f.
        this.ease = new BackInOutInterpolation(1.2f, 0.1f);
        this.fx = new Countdown();
    }

    @Override
    public final void start() {
        // State left by an earlier run is cleared before new actors are queued; finished must
        // start false or isReady() would pass at once.
        this.particles.reset();
        this.fx.clear();
        this.finished = false;
        this.pendingCoins = 0;
        int rewardCount = RewardQueue.rewardCount;
        Array findRegions = ActionUtil.atlas.findRegions("coin_rot");
        int size = findRegions.size;
        Array array = new Array(size);
        Iterator it = findRegions.iterator();
        while (it.hasNext()) {
            array.add(new TextureRegionDrawable((TextureRegion) it.next()));
        }
        // Frame duration is 0.035s nudged by a Gaussian sample divided by 200 and clamped to plus
        // or minus 0.002, so it lies between 0.033 and 0.037 seconds and each run spins at a
        // slightly different speed.
        float f = (float) MathUtils.clamp(this.random.nextGaussian() / 200.0, -0.002f, 0.002f) + 0.035f;
        Animation.PlayMode mode = Animation.PlayMode.LOOP;
        this.coinAnimation = new Animation<>(f, array, mode);
        MainScreen.TopBar topBar = GameScreen.instance.board.reset2().topBar;
        Actor playArea = GameScreen.instance.board.reset2().playGroup.playButton;
        int topBarIndex = MainScreen.TopBar.defaultIndex;
        CoinPanel coinPanel = (CoinPanel) topBar.widgets.get("money_item");
        // With no coins to fly, the panel is set straight to the stored coin total and no coin
        // actors are set up.
        if (rewardCount == 0) {
            coinPanel.setCoins(ItemTracker.getCoins());
        } else {
            // Coin target: the coin panel's position inside the top bar plus 30 on each axis,
            // moved into the front layer's space by subtracting the Display offsets.
            float f1 = topBar.getX() + 30.0f;
            float targetX = coinPanel.getX() + f1 - Display.offsetX;
            float f3 = topBar.getY() + 30.0f;
            float targetY = coinPanel.getY() + f3 - Display.offsetY;
            float centerX = 240;
            float offsetY = -Display.offsetY;
            float baseY = playArea.getTop() + offsetY + 90.0f;
            // Between 5 and 25 coins fly whatever the reward, and perCoin with remainder splits
            // the reward across them: 60 gives 25 coins worth 2 each with remainder 10, and 3
            // gives 5 coins worth 0 with remainder 3.
            int count = MathUtils.clamp(rewardCount, 5, 25);
            this.coinCount = count;
            int perCoin = rewardCount / count;
            int remainder = rewardCount % count;

            for (int i5 = 0; i5 < this.coinCount; i5++) {
                // Each slot's coin is created once and then reused; only a newly created coin gets
                // a random starting phase.
                if (this.coinImages[i5] == null) {
                    this.coinTimes[i5] = MathUtils.random();
                    this.coinImages[i5] = new AtlasImageGroup(ActionUtil.atlas, this.coinAnimation.getKeyFrame(this.coinTimes[i5]));
                    this.coinImages[i5].applyScale(0.6f);
                }
                // The left edge is 240 minus a Gaussian spread clamped to plus or minus 60, minus
                // half the coin's width, so coin centres fall between 180 and 300.
                this.coinImages[i5].setX(centerX - MathUtils.clamp((float) (this.random.nextGaussian() * 2.0 * 60.0), -60.0f, 60.0f) - this.coinImages[i5].getWidth() / 2.0f);
                // Y lies 2 to 180 units above baseY, which itself sits 90 above the play button's
                // top.
                this.coinImages[i5].setY(MathUtils.clamp((float) (this.random.nextGaussian() * 20.0), 2.0f, 180.0f) + baseY);
                this.particles.addActor(this.coinImages[i5]);
                // The id reserved here travels into this coin's DelayedRowTask.
                int delay = this.fx.nextId();
                AtlasImageGroup coin = this.coinImages[i5];
                // Coin i waits 0.8s plus 0.03s per index, so the 25th coin leaves at 1.52s; it
                // then sparkles, flies for 0.6s to the panel centre, runs DelayedRowTask with
                // perCoin, its fx id and remainder, and removes itself.
                coin.addAction(Actions.delay(i5 * 0.03f + 0.8f, Actions.sequence(Actions.run(new EffectSpawner(this, coin, 0)), Actions.moveTo(targetX - coin.getWidth() / 2.0f, targetY - coin.getHeight() / 2.0f, 0.6f, this.ease), Actions.run(new DelayedRowTask(this, targetX, targetY, coinPanel, perCoin, delay, remainder, 1)), Actions.removeActor())));
            }
        }
        // Booster icons all fly to the centre of the play button (alignment 1 is centre in
        // libGDX), shrinking to nothing on the way.
        if (RewardQueue.pendingMap.size() != 0) {
            Actor button = GameScreen.instance.board.reset2().playGroup.playButton;
            float centerX = 240;
            float offsetY = -Display.offsetY;
            float baseY = button.getTop() + offsetY + 90.0f;
            float targetX = button.getX(1) - Display.offsetX;
            float targetY = button.getY(1) - Display.offsetY;
            BackInOutInterpolation boosterEase = new BackInOutInterpolation(2.2f, 0.2f);
            // The total icon count is needed before layout so that the row can be centred.
            for (Integer amount : (Collection<Integer>) RewardQueue.pendingMap.values()) {
                int pending = this.pendingCoins;
                this.pendingCoins = amount.intValue() + pending;
            }
            int total = this.pendingCoins;
            float spacing;
            // Fewer than 5 icons are spaced 50 apart; 5 or more get 100/3 each, which keeps the
            // row narrower.
            if (total < 5) {
                spacing = 50.0f;
            } else {
                spacing = 33.333332f;
            }
            float rowWidth = total * spacing;
            int index = 0;
            for (Map.Entry entry : (Set<Map.Entry<String, Integer>>) RewardQueue.pendingMap.entrySet()) {
                for (int n = 0; n < ((Integer) entry.getValue()).intValue(); n++) {
                    UnifiedTextureAtlas atlas = ActionUtil.atlas;
                    String key = (String) entry.getKey();
                    // Icon for each booster type
                    String region;
                    switch (key) {
                        case "BOOSTER_SHUFFLE_ID":
                            region = "shuffle_icon_beginners_bundle";
                            break;
                        case "BOOSTER_MORE_PARKING_ID":
                            region = "parking_icon_beginners_bundle";
                            break;
                        case "BOOSTER_RETURN_ID":
                            region = "undo_icon_beginners_bundle";
                            break;
                        default:
                            region = null;
                    }
                    AtlasImageGroup icon = new AtlasImageGroup(atlas, region);
                    float position = index;
                    // Icon centres form a row centred on 240: with 3 icons at spacing 50 the row
                    // is 150 wide and the centres fall at 190, 240 and 290.
                    icon.setX(position * spacing + (spacing / 2.0f + centerX - rowWidth / 2.0f), 1);
                    icon.setY(MathUtils.clamp((float) (this.random.nextGaussian() * 20.0), 2.0f, 80.0f) + baseY, 1);
                    icon.applyScale(1.0f);
                    icon.setOrigin(1);
                    this.particles.addActor(icon);
                    // Icons also stagger by 0.03s each after 0.8s, then move and scale to zero
                    // together over 0.5s before CallbackRunnable runs.
                    icon.addAction(Actions.delay(position * 0.03f + 0.8f, Actions.sequence(Actions.run(new EffectSpawner(this, icon, 2)), Actions.parallel(Actions.moveTo(targetX - icon.getWidth() / 2.0f, targetY - icon.getHeight() / 2.0f, 0.5f, boosterEase), Actions.scaleTo(0.0f, 0.0f, 0.5f)), Actions.run(new CallbackRunnable(2, this, button)), Actions.removeActor())));
                    index++;
                }
            }
            // Cleared so that the same boosters are not launched again by the next start().
            RewardQueue.pendingMap.clear();
        }
        // Hearts fly to the lives widget, aimed at an offset of 31 by 28 from its stage position.
        if (RewardQueue.pendingCount != 0) {
            Actor button = GameScreen.instance.board.reset2().playGroup.playButton;
            float centerX = 240;
            float offsetY = -Display.offsetY;
            float baseY = button.getTop() + offsetY + 90.0f;
            MainScreen.TopBar livesBar = GameScreen.instance.board.reset2().topBar;
            int livesIndex = MainScreen.TopBar.defaultIndex;
            PulseActor pulseActor = (PulseActor) livesBar.widgets.get("lives_item");
            float targetX = ActionUtil.getStageX(pulseActor) + 31.0f - Display.offsetX;
            float targetY = ActionUtil.getStageY(pulseActor) + 28.0f - Display.offsetY;
            int hearts = RewardQueue.pendingCount;
            // Hearts add to pendingCoins, which each heart's ScoreBurst counts back down.
            this.pendingCoins += hearts;
            for (int n = 0; n < hearts; n++) {
                UnifiedTextureAtlas atlas = ActionUtil.atlas;
                AtlasImageGroup atlasImageGroup = new AtlasImageGroup(atlas, "top_ui_heart");
                atlasImageGroup.setX(centerX - MathUtils.clamp((float) (this.random.nextGaussian() * 30.0), -30.0f, 30.0f) - atlasImageGroup.getWidth() / 2.0f);
                atlasImageGroup.setY(MathUtils.clamp((float) (this.random.nextGaussian() * 20.0), 2.0f, 140.0f) + baseY);
                this.particles.addActor(atlasImageGroup);
                atlasImageGroup.addAction(Actions.delay(n * 0.03f + 0.8f, Actions.sequence(Actions.run(new EffectSpawner(this, atlasImageGroup, 1)), Actions.moveTo(targetX - atlasImageGroup.getWidth() / 2.0f, targetY - atlasImageGroup.getHeight() / 2.0f, 0.6f, this.ease), Actions.run(new ScoreBurst(this, targetX, targetY, pulseActor)), Actions.removeActor())));
            }
        }
        // The group joins the front layer only after every flying actor has been attached to it.
        GameScreen.instance.layerFront.addActor(this.particles);
    }

    @Override
    public final int getAmount() {
        // Fixed value; the other tasks shown return 99, 100, 110, 300 and 1000.
        return 10;
    }

    @Override
    public final void update(float f) {
        // Each coin advances by the frame delta on its own clock; LOOP play mode wraps the time,
        // so the clocks may keep growing.
        for (int i = 0; i < this.coinCount; i++) {
            if (this.coinImages[i] != null) {
                float[] fArr = this.coinTimes;
                fArr[i] = fArr[i] + f;
                this.coinImages[i].setDrawable(this.coinAnimation.getKeyFrame(fArr[i]));
            }
        }
    }

    @Override
    public final boolean isReady() {
        return this.finished;
    }

    @Override
    public final void reset() {
        // All 25 slots are cleared, not only coinCount, so that coins from any earlier run stop
        // and leave the stage; the actors themselves are kept for reuse.
        for (int i = 0; i < 25; i++) {
            if (this.coinImages[i] != null) {
                this.coinImages[i].clearActions();
                this.coinImages[i].remove();
            }
        }
        // With coinCount at 0, update() touches no coins until the next start().
        this.coinCount = 0;
        this.particles.reset();
        this.fx.clear();
        this.finished = false;
    }

    @Override
    public final void recycle() {
        // Returns this task to the libGDX pool and zeroes the shared reward counts so that a later
        // task does not replay them; the map may be null, hence the check.
        Pools.free(this);
        RewardQueue.rewardCount = 0;
        RewardQueue.pendingCount = 0;
        if (RewardQueue.pendingMap != null) {
            RewardQueue.pendingMap.clear();
        }
    }
}
