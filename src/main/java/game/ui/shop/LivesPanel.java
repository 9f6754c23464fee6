/*
 * Builds the top-bar lives widget: a heart icon over a stretched bar, the lives count or an
 * unlimited icon on the heart, and a timer text in the bar. act refreshes the timer and count from
 * LivesManager every frame. refreshTimer rewrites the shared timerText buffer that timerLabel
 * displays. The constructor calls refreshTimer before timerLabel exists, so that method checks for
 * null. A click runs a m0_2 built with 12.
 */
package game.ui.shop;

import util.ActionUtil;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

import app.locale.LocaleBundles;
import app.render.ScaleTransformActor;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import labels.PanelRenderer;
import game.core.LabelFactory;
import game.rewards.LivesManager;
import app.game2.GameData;
import app.game2.Palette;

public final class LivesPanel extends ScaleTransformActor {

    public static final Color TEXT_COLOR = Palette.panelText;
    public static final Color ACCENT_COLOR = Color.valueOf("edc65c");
    public NinePatchGroup background;
    public AtlasImageGroup heartIcon;
    public AtlasImageGroup unlimitedIcon;
    public PanelRenderer livesLabel;
    public PanelRenderer timerLabel;
    /**
     * One buffer, rewritten in place on every refresh and passed to timerLabel as its text.
     */
    public StringBuilder timerText;

    public LivesPanel(String scale) {
        super(2);
        Group parent = new Group();

        parent.setTransform(false);
        // Children take no touches; hit on this panel handles taps instead.
        parent.setTouchable(Touchable.disabled);

        heartIcon = new AtlasImageGroup(ActionUtil.uiAtlas, "top_ui_heart");

        float width = 140;
        var bgDrawable = ActionUtil.uiAtlas.createPatch("ui_bar");

        // The bar starts a third of the heart's width in and is shortened by half the heart's
        // width; a 60-wide heart gives a 110-wide bar from x 20 to 130, vertically centered on the
        // heart.
        Actor background = this.background = new NinePatchGroup(bgDrawable, width - heartIcon.getWidth()/2, 0);
        background.setX(heartIcon.getWidth() / 3);
        background.setY(heartIcon.getHeight()/2, Align.center);

        parent.addActor(background);
        parent.addActor(heartIcon);
        parent.setSize(background.getRight(), heartIcon.getTop());

        timerText = new StringBuilder();

        unlimitedIcon = new AtlasImageGroup(ActionUtil.uiAtlas, "unlimited_icon");
        unlimitedIcon.rescale(0.33333334F);
        unlimitedIcon.setPosition(heartIcon.getWidth()/2 - 2, 18, Align.bottom);

        // Fills timerText before the label exists, so the first text's length can choose the
        // style. Anything longer than the five characters of "mm:ss" uses the with-hours style.
        refreshTimer();

        timerLabel = LabelFactory.createScaledLabel(
                timerText,
                timerText.length() > 5 ? LocaleBundles.instance.getSecondaryString("lives_count_upper_panel_with_hours") : LocaleBundles.instance.getSecondaryString("lives_count_upper_panel"),
                TEXT_COLOR ,
                scale);


        float width2 = heartIcon.getRight();

        livesLabel = LabelFactory.createScaledLabel(
                LivesManager.getInstance().getAvailableLives()+"", LocaleBundles.instance.getSecondaryString("lives_amount_upper_panel"),
                ACCENT_COLOR,
                scale);

        // Centered between the heart's right edge and the bar's right edge, nudged left 8 units
        // for the "ru" locale and 6 otherwise.
        timerLabel.setPosition((background.getRight() + width2) / 2 - (LocaleBundles.instance.locale.equals("ru") ? 8 : 6), background.getY(Align.center), Align.center);

        addActor(parent);
        addActor(timerLabel);

        // Adds either the numeric label or the unlimited icon as a child, which the constructor
        // does not add directly.
        refreshLivesCount();

        setSize(parent.getWidth(), parent.getHeight());

        ActionUtil.onClick(this, new m0_2(12));
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        refreshTimer();
        refreshLivesCount();
    }

    /**
     * A count of -1 means unlimited lives: the unlimited icon replaces the number. Otherwise the
     * number is re-centered on the heart 2 units left, and raised one unit for counts of 10 or
     * more.
     */
    public final void refreshLivesCount() {
        int lives = LivesManager.getInstance().getAvailableLives();
        if (lives == -1) {
            addActor(unlimitedIcon);
            removeActor(livesLabel);
        } else {

            livesLabel.setText(lives);
            livesLabel.pack();
            livesLabel.setPosition(heartIcon.getX(Align.center) - 2, 26 + (lives > 9 ? 1 : 0), Align.center);

            addActor(livesLabel);
            removeActor(unlimitedIcon);
        }
    }

    /**
     * Remaining time is the next lives timer's delta against the session time throttled to 1000
     * ms, or -1 when there is no timer. An hour or more goes through
     * BatchTimerLabel.formatDuration with a single-space delimiter; less is zero-padded mm:ss. A
     * value of zero or below shows the unlimited text or the default text instead.
     */
    public final void refreshTimer() {
        var livesManager = LivesManager.getInstance();
        livesManager.refreshTimer();
        long timer = livesManager.nextTimer == null ? -1 : livesManager.nextTimer.delta(GameData.getGame().getSessionThrottled(1000L));
        timerText.setLength(0);
        if (timer > 0) {
            if (timer / 3600000L > 0) {
                BatchTimerLabel.formatDuration(timerText, timer, " ");
            } else {
                // timer is under an hour here, so e.g. 125000 ms gives 2 minutes and 5 seconds,
                // written "02:05".
                long minutes = (timer - timer / 3600000L * 3600000L) / 60000L;
                long seconds = (timer - timer / 3600000L * 3600000L - minutes * 60000L) / 1000L;
                if (minutes < 10) {
                    timerText.append('0');
                }
                timerText.append(minutes);
                timerText.append(':');
                if (seconds < 10) {
                    timerText.append('0');
                }
                timerText.append(seconds);
            }

        } else {
            if (LivesManager.getInstance().isUnlimited()) {
                timerText.append(GameData.getText("lives_timer_upper_panel_unlimited"));
            } else {
                timerText.append(GameData.getText("lives_timer_upper_panel"));
            }
        }

        // Null only during the constructor's first call.
        if (timerLabel != null) {
            var oldText = timerLabel.getText();
            int len = oldText.length;
            timerLabel.setText(timerText);
            timerLabel.pack();
            boolean forFuckingRussian = timer / 3600000L > 0;

            // Only the locale decides the final value. For "ru" the label is shifted 5 units
            // instead of 6 and scaled to a width of 70, so a 100-wide label gets scale 0.7 about
            // its center.
            forFuckingRussian = LocaleBundles.instance.locale.equals("ru");

            timerLabel.setPosition((background.getRight() + heartIcon.getRight()) / 2 - (forFuckingRussian ? 5 : 6), background.getY(Align.center), Align.center);
            if (forFuckingRussian) {
                timerLabel.setScale(70f/timerLabel.getWidth());
                timerLabel.setOrigin(timerLabel.getWidth()/2, timerLabel.getHeight()/2);
            }
        }
    }

    @Override
    public final Actor hit(float x, float y, boolean touch) {
        if (!this.isVisible()) {
            return null;
        } else {
            return x >= 0.0F && x < this.getWidth() && y >= 0.0F && y < this.getHeight() ? this : null;
        }
    }

    @Override
    public final void reset() {
        // NOOP
    }

    @Override
    public final void setWidth(float width) {
        background.setWidth(width - background.getX());
        super.setWidth(width);
        timerLabel.setPosition((background.getRight() + heartIcon.getRight()) / 2 - 7, 26, Align.center);
    }
}
