package game.ui.shop;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;

import app.game2.GameData;
import app.game2.Palette;
import app.popup.PopupManager;
import app.popup2.RefillLivesPopup;
import app.render.ScaleTransformActor;
import app.ui.widgets.NinePatchGroup;
import game.ScreenTransitionTask;
import game.core.LabelFactory;
import game.rewards.LivesManager;
import game.rewards.RewardQueue;
import labels.PanelRenderer;
import util.ActionUtil;

/**
 * The home page's Play button: shows the level to play, starts it on a tap (a life is spent by
 * ScreenTransitionTask), bumps when a reward lands on it and glows after a win.
 */
public final class PlayButton extends ScaleTransformActor {
    public NinePatchGroup background;
    public PanelRenderer label;
    /** The bump: progress runs from 0 to duration. */
    public float progress = 1.0F;
    /**
     * Starts at 0 with progress at 1, so no bump runs until both are set.
     */
    public float duration = 0.0F;
    /** The glow after a win: full at highlightTime 0, gone after half a second. */
    public float highlightAlpha;
    public float highlightTime;

    public PlayButton() {
        super(1);
        background = new NinePatchGroup(ActionUtil.atlas.createPatch("green_btn"), 260.0F, 90.0F);
        addActor(background);
        setSize(background.getWidth(), background.getHeight());
        setOrigin(Align.center);
        reset();
    }

    /** Plays the current level: with no life left the refill popup opens instead. */
    public static void update() {
        // Refreshed first so lives the timer has given back count in the check.
        LivesManager.getInstance().refreshTimer();
        if (!LivesManager.getInstance().hasLives()) {
            PopupManager.getInstance().showPopup(new RefillLivesPopup());
            return;
        }
        // No life is spent here; the transition task spends it.
        RewardQueue.enqueueUnique(new ScreenTransitionTask());
    }

    /** Shows the current level and takes taps again (the menu tutorial replaces the listener). */
    @Override
    public final void reset() {
        // The old label is removed first so repeated resets do not stack labels.
        if (label != null) {
            label.remove();
        }
        label = LabelFactory.createScaledLabel(GameData.getText("level_progress_cont_title") + " "
                + GameData.get().progress.cumulativeLevel, "ft_36", Palette.buttonTextColor, "main");
        label.setPosition(getWidth() / 2.0F, getHeight() / 2.0F, Align.center);
        addActor(label);
        // Clears every listener, including the one the menu tutorial put in its place.
        clearListeners();
        ActionUtil.onClick(this, new Runnable() {
            @Override
            public void run() {
                update();
            }
        });
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        if (progress < duration) {
            // Clamped so the last frame lands exactly on duration and the scale ends at 1.
            progress = Math.min(duration, progress + delta);
            // sin(PI * progress / duration) peaks at half the duration, so the scale goes 1, 1.1,
            // 1.
            setScale(1.0F + 0.1F * MathUtils.sin(MathUtils.PI * progress / duration));
        }
        if (highlightAlpha > 0.0F) {
            highlightTime += delta;
            // Falls linearly to 0 over 0.5 s: 0.25 s in gives 0.5.
            highlightAlpha = Math.max(0.0F, 1.0F - highlightTime / 0.5F);
            // Lowers only the blue channel, to 0.5 at full glow; white again at 0.
            background.getColor().set(1.0F, 1.0F, 1.0F - 0.5F * highlightAlpha, 1.0F);
        }
    }
}
