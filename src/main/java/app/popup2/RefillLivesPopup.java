/*
 * Shows the player's current lives as a five-slot bar, a countdown to the next life and a button
 * that refills every missing life for 15 coins each, plus an ad button on a first-time refill.
 * buildContent stacks these from the bottom up: the optional ad button, the refill button, the
 * timer, the heart with the lives bar, then the title. When a callback or auto-close is set, act
 * ticks about once per second: it refreshes the lives timer and, once lives or pending rewards
 * exist, rebuilds the bar and dismisses the popup, running the callback at most once. The static
 * firstTimeShown flag, together with the profile flag and the lives count, decides the first-time
 * variant.
 */
package app.popup2;

import app.popup.PopupManager;
import app.render.ScaleTransformActor;
import app.locale.LocaleBundles;
import app.task.TaskQueue;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import game.ui.FontManager;
import util.ActionUtil;
import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TransformableLabel;
import com.badlogic.gdx.utils.Align;
import game.core.LabelFactory;
import game.core.TimedAction;
import game.rewards.LivesManager;
import game.rewards.RewardQueue;
import game.ui.shop.CountdownLabel;
import app.game2.GameData;
import app.game2.Palette;

/**
 * Popup dialog that allows players to refill lives through various methods.
 * Features a lives bar, refill timer, and multiple purchase/refill options.
 * Implements periodic updates to keep the display synchronized with game state.
 */
public final class RefillLivesPopup extends TitlePopup {

    /**
     * Static, so it is shared by every instance; while it is false, isFirstTimeRefill can return
     * true, which adds the ad button and changes the constructor's second argument.
     */
    public static boolean firstTimeShown;

    /**
     * Seconds accumulated since the last one-second tick; act subtracts 1 rather than resetting,
     * so the leftover fraction carries over.
     */
    public float timer;
    /**
     * The callback fires only while this is true; act clears it together with the callback after
     * running it.
     */
    public boolean runPending;
    /**
     * When set, the popup dismisses itself at the first tick that sees lives available, without
     * needing a callback.
     */
    public boolean autoClose;
    public ScaleTransformActor livesBar;
    /**
     * Set to null after it runs, so it runs at most once per popup.
     */
    public Runnable callback;

    public RefillLivesPopup() {
        // With no callback and no auto-close, act never runs its per-second refresh, so the popup
        // only closes by other means.
        this(false, null);
    }

    public RefillLivesPopup(boolean autoClose, Runnable callback) {
        // The second argument is 7 for a first-time refill and 5 otherwise, decided once at
        // construction.
        super("refill_lives_popup_title", isFirstTimeRefill() ? 7 : 5, true);

        // Initialize members
        this.timer = 0;
        this.runPending = false;
        this.callback = callback;
        this.autoClose = autoClose;
    }

    /**
     * Builds a fresh bar showing 5 - emptyLives filled segments. For example, emptyLives = 2 gives
     * lifeCount = 3, so the left cap and two middle pieces are shown. A negative value is capped
     * by the loop at five segments, and any value of 5 or more shows none.
     */
    public static ScaleTransformActor createLivesBar(int emptyLives) {
        ScaleTransformActor result = new ScaleTransformActor(Align.center);

        // The left cap, three middle pieces and the right cap; the right cap appears only when all
        // five lives are present.
        AtlasImageGroup[] lives = new AtlasImageGroup[5];
        lives[0] = new AtlasImageGroup(ActionUtil.atlas, "life_bar_green_left");
        lives[1] = new AtlasImageGroup(ActionUtil.atlas, "life_bar_green_mid");
        lives[2] = new AtlasImageGroup(ActionUtil.atlas, "life_bar_green_mid");
        lives[3] = new AtlasImageGroup(ActionUtil.atlas, "life_bar_green_mid");
        lives[4] = new AtlasImageGroup(ActionUtil.atlas, "life_bar_green_right");

        AtlasImageGroup liveBarFrame = new AtlasImageGroup(ActionUtil.atlas, "life_bar_frame");
        // The container takes the frame's size, so the frame drawn later lines up exactly over it.
        Actor greenBar = new NinePatchGroup(ActionUtil.atlas.createPatch("life_bar_container"), liveBarFrame.getWidth(), liveBarFrame.getHeight());
        result.addActor(greenBar);

        // Horizontal centers of the five slots in bar-local coordinates, indexed the same as the
        // lives array.
        float[] lifeX = new float[]{17.333F, 46f, 75.333F, 104.333F, 133};

        int lifeCount = 5 - emptyLives;

        for (int i = 0; i < 5; i++) {
            if (i < lifeCount) {
                lives[i].setPosition(lifeX[i], greenBar.getHeight() / 2, Align.center);
                result.addActor(lives[i]);
            }
        }

        // The frame is added after the segments so it draws on top of them.
        result.addActor(liveBarFrame);
        result.setSize(greenBar.getWidth(), greenBar.getHeight());

        return result;
    }

    public static boolean isFirstTimeRefill() {
        // True only if the flag was never set, the player has no lives, and the profile's
        // "is.first.lives" flag is set.
        return !firstTimeShown && !LivesManager.getInstance().hasLives() && GameData.getGame().getProfile().getBoolean("is.first.lives");
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        // For example, at 0.016 s per frame the timer first passes 1 at about 1.008, and the tick
        // leaves 0.008. Only one tick runs per frame, so after a long frame the timer catches up
        // one tick per frame.
        timer += delta;

        // Update every second
        if (timer > 1.0f && (callback != null || autoClose)) {
            timer -= 1.0f;
            LivesManager.getInstance().refreshTimer();

            // Update UI if lives available
            if (LivesManager.getInstance().hasLives() || RewardQueue.pendingCount > 0) {
                // Pending rewards count as lives here, so the bar can fill before LivesManager
                // reports them.
                refreshLivesBar();

                // The popup is dismissed before the callback runs; the callback and runPending are
                // then cleared so a later tick cannot repeat it.
                if (runPending && callback != null) {
                    PopupManager.getInstance().dismiss(this);
                    callback.run();

                    callback = null;
                    runPending = false;
                } else if (autoClose) {
                    PopupManager.getInstance().dismiss(this);
                }

            }
        }
    }

    @Override
    public final void buildContent(Group panel) {
        super.buildContent(panel);

        // Computed once at build time. For example, 3 available lives gives 2 empty, so the card
        // reads "+2" and the price reads "30".
        int emptyLives = 5 - LivesManager.getInstance().getAvailableLives();

        Actor title = LabelFactory.createScaledLabel(LocaleBundles.instance.bundle.format("refill_lives_popup_current", LivesManager.getInstance().getAvailableLives()),
                GameData.translate("refill_lives_popup_current"), Palette.labelColor, "PopupAbs");
        livesBar = createLivesBar(emptyLives);

        // Heart and timer
        Actor heart = new AtlasImageGroup(ActionUtil.atlas, "heart_mid");

        // Create timer panel
        Group timerContainer = new Group();
        NinePatch timerPatch = ActionUtil.atlas.createPatch("blue_timer");
        NinePatchGroup timerBackground = new NinePatchGroup(timerPatch, 140, 0);
        Actor timerLabel = new CountdownLabel(LivesManager.getInstance().nextTimer, "refill_lives_popup_timer", Palette.buttonTextColor, "PopupAbs", new m0_2(17));
        // The label is centered 10.5 units to the right of the background's center.
        timerLabel.setPosition((timerBackground.getWidth() + 21) / 2, timerBackground.getHeight() / 2, Align.center);

        timerContainer.addActor(timerBackground);
        timerContainer.addActor(timerLabel);
        timerContainer.setSize(timerBackground.getWidth(), timerBackground.getHeight());

        // Card
        ScaleTransformActor refillBar = new ScaleTransformActor(Align.center);
        NinePatchGroup greenBackground = new NinePatchGroup(ActionUtil.atlas.createPatch("green_btn_heart"), 209, 0);
        // The background sits at the origin, so its right and top edges equal its width and
        // height.
        refillBar.setSize(greenBackground.getRight(), greenBackground.getTop());

        // Create card text
        Actor cardText = LabelFactory.createScaledLabel("+" + emptyLives, GameData.translate("refill_lives_popup_btn_amount"), Palette.buttonTextColor, "PopupAbs");
        cardText.setPosition(28, refillBar.getHeight() / 2, Align.center);
        cardText.rotateBy(14);

        refillBar.addActor(greenBackground);
        refillBar.addActor(cardText);

        // The price is 15 coins for each empty life.
        String text = "" + emptyLives * 15;
        String priceFontKey = GameData.translate("refill_lives_popup_btn_price");
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = FontManager.instance.getFont(priceFontKey);
        Actor freeCost = new TransformableLabel(text, style);
        Actor width = new AtlasImageGroup(ActionUtil.atlas, "coin_popup");
        float groupWidth = width.getWidth() + freeCost.getWidth();
        // The coin icon and price text are centered together as one group, 14.5 units right of the
        // bar's center and 2 units above its middle.
        width.setPosition((refillBar.getWidth() + 29) / 2 - groupWidth / 2, refillBar.getHeight() / 2 + 2, Align.left);

        freeCost.setPosition(width.getRight(), width.getY(Align.center), Align.left);

        refillBar.addActor(width);
        refillBar.addActor(freeCost);

        // When the profile flag is off, a "free" label is shown and the coin price moves into a
        // half-size, crossed-out group above it. Adding the icon and text to costGroup takes them
        // out of refillBar, because scene2d gives an actor only one parent.
        if (!GameData.getGame().getProfile().getBoolean("is.first.lives")) {
            // Free label
            Actor freeLabel = LabelFactory.createScaledLabel(GameData.getAltText("refill_lives_popup_free"), GameData.translate("refill_lives_popup_free"), Color.WHITE, "PopupAbs");
            freeLabel.setPosition(greenBackground.getX(Align.center) + 14.5f, greenBackground.getY(Align.center) - 7, Align.center);

            refillBar.addActor(freeLabel);

            // Red line
            Actor redLine = new AtlasImageGroup(ActionUtil.atlas, "red_crossing");
            redLine.setOrigin(Align.center);
            redLine.setScale(2.5F, 1);
            redLine.setRotation(-7);

            // Costs group
            Group costGroup = new Group();
            costGroup.setTouchable(Touchable.disabled);

            costGroup.addActor(width);
            costGroup.addActor(freeCost);
            costGroup.addActor(redLine);

            // The icon and text are repositioned in costGroup's local coordinates, starting from
            // its left edge.
            width.setPosition(0, 0, Align.left);
            freeCost.setPosition(width.getRight(), width.getY(Align.center), Align.left);
            costGroup.setSize(freeCost.getRight(), width.getHeight());

            costGroup.setOrigin(Align.bottom);
            redLine.setPosition(costGroup.getWidth() / 2, width.getY(Align.center), Align.center);
            costGroup.setScale(0.5f);

            // Because scaling happens about the bottom-center origin, centering by the unscaled
            // width still centers the halved group over the label.
            costGroup.setPosition(freeLabel.getX(Align.center) - costGroup.getWidth() / 2, freeLabel.getTop());

            refillBar.addActor(costGroup);
        }

        // Discards every queued task before putting this popup's task at the front.
        TaskQueue.getInstance().tasks.clear();

        TaskQueue.getInstance().tasks.addFirst(new androidx.core.content.res.a_2(this, emptyLives, 5));

        ActionUtil.setOnClick(refillBar, new GameStartRunnable(emptyLives, 0));

        // Ad button, shown on the first refill
        float adBarY = 20;
        if (isFirstTimeRefill()) {
            float w = refillBar.getWidth();
            float h = refillBar.getHeight();

            // Button
            ScaleTransformActor adBar = new ScaleTransformActor(Align.center);

            NinePatchGroup orangeBackground = new NinePatchGroup(ActionUtil.atlas.createPatch("orange_btn_add"), w, h);
            adBar.setSize(orangeBackground.getRight(), orangeBackground.getTop());

            Actor adText = LabelFactory.createLocalizedLabel("refill_lives_popup_ads_btn", Color.WHITE, "PopupAbs");
            adText.setPosition((w + 45) / 2, h / 2 + 4, Align.center);

            adBar.addActor(orangeBackground);
            adBar.addActor(adText);

            // Gives the ad button the same size as the refill button, so the two match.
            adBar.setSize(w, h);

            // Button click
            ActionUtil.setOnClick(adBar, new TimedAction(this, 16));

            adBar.setPosition(panel.getWidth() / 2, 20, Align.bottom);

            panel.addActor(adBar);

            adBarY = adBar.getTop() + 5;
        }

        refillBar.setPosition(panel.getWidth() / 2, adBarY, Align.bottom);
        // The layout stacks upward: the timer sits 10 units above the refill bar and the heart 10
        // units above the timer.
        timerContainer.setPosition(panel.getWidth() / 2, refillBar.getTop() + 10, Align.bottom);

        // The heart, a 5-unit gap and the lives bar are centered as one row.
        float groupWidth1 = 5 + heart.getWidth() + livesBar.getWidth();
        heart.setPosition(panel.getWidth() / 2 - groupWidth1 / 2, timerContainer.getTop() + 10);

        // The title's bottom sits 5 units below the heart's top, so the two slightly overlap.
        title.setPosition(panel.getWidth() / 2 - title.getWidth() / 2, heart.getTop() - 5);
        livesBar.setPosition(heart.getRight() + 5, heart.getY(Align.center), Align.left);

        panel.addActor(refillBar);
        panel.addActor(timerContainer);
        panel.addActor(heart);
        panel.addActor(livesBar);
        panel.addActor(title);
    }

    public final void refreshLivesBar() {
        // Rebuilds from available lives plus pending rewards. For example, 3 lives with 1 pending
        // gives 1 empty slot and four segments.
        ScaleTransformActor bar = createLivesBar(5 - (LivesManager.getInstance().getAvailableLives() + RewardQueue.pendingCount));
        bar.setPosition(livesBar.getX(), livesBar.getY());

        // Inserting right after the old bar keeps the same draw order. It needs a parent, so this
        // only works after buildContent has run.
        livesBar.getParent().addActorAfter(livesBar, bar);
        livesBar.remove();

        livesBar = bar;
    }

}
