/*
 * Builds a popup as a group holding a full-screen dark backdrop image and a scalable content panel
 * that subclasses fill in buildContent. PopupManager stacks these popups and drives their show and
 * hide animations, which are scale and fade actions on the panel and alpha actions on the
 * backdrop. hide also schedules PopupStep callbacks after a delay, so onHideFinished runs before
 * the group removes itself from its parent. The showing and finished flags record where the popup
 * is in that cycle, and reset clears only finished.
 */
package app.popup;

import util.ActionUtil;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ScalableNonTransformableGroup;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.ui.widgets.ResettableGroup;

import app.layers.LayerRenderer;
import labels.PanelRenderer;

import game.core.Display;

public abstract class AbstractPopup extends ResettableGroup {
    /**
     * Target alpha of the dimming backdrop. PopupManager fades a backdrop to this value when the
     * popup opens, and hide fades to the alpha of the popup that will be on top next.
     */
    public float backgroundAlpha = 0.7f;
    public Image backdrop;
    public ScalableNonTransformableGroup panel;
    public boolean finished;
    public boolean showing;

    public AbstractPopup() {
        // Builds the content at once. The other constructor given false leaves the panel empty.
        this(true);
    }

    @Override
    public void draw(Batch batch, float f10) {
        super.draw(batch, f10);
        LayerRenderer.drawLayer(batch, "PopupAbs");
        PanelRenderer.drawLayer(batch, "PopupAbs");
    }

    public void onShowFinished() {
    }

    /**
     * Only this hook sets finished, and reset is the only place that clears it.
     */
    public void onHideFinished() {
        this.finished = true;
    }

    public void onHideStart() {
    }

    public final void hide() {
        setTouchable(Touchable.disabled);
        this.showing = false;
        // The queue still holds this popup here, so a count of 1 means nothing stays underneath.
        // The full shrink and fade and the backdrop fade to 0 run only in that case.
        if (PopupManager.getInstance().getCount() <= 1) {
            this.panel.addAction(Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.4f, Interpolation.swingIn), Actions.fadeOut(0.4f)));
            this.backdrop.addAction(Actions.alpha(0.0f, 0.3f));
        } else {
            // The first queue element is the top popup, so the last is the bottom one, whose
            // backdrop is the shared dim layer. With queue [this, B, C], C's backdrop fades to B's
            // alpha. With [this, B], both calls return B.
            AbstractPopup last = PopupManager.getInstance().queue.getLast();
            AbstractPopup second = PopupManager.getInstance().queue.get(1);
            last.backdrop.addAction(Actions.alpha(second.backgroundAlpha, 0.3f));
            this.showing = false;
            this.panel.addAction(Actions.sequence(Actions.fadeOut(0.05f), Actions.visible(false)));
        }
        onHideStart();
        // The 0.5 s delay outlasts the 0.4 s panel animation. Step 1 calls onHideFinished, and
        // removeActor then detaches the popup, so the group is not reused unless it is added
        // again.
        addAction(Actions.sequence(Actions.delay(0.5f), Actions.run(new PopupStep(this, 0)), Actions.run(new PopupStep(this, 1)), Actions.removeActor()));
    }

    public abstract void buildContent(Group group);

    public void onDismiss() {
    }

    public boolean handleBack() {
        hide();
        return true;
    }

    public final void show() {
        this.showing = true;
        // The panel starts at 0.6 scale so the swingOut growth to 1 is visible. visible(true)
        // undoes the visible(false) set when the panel was hidden under another popup.
        this.panel.setScale(0.6f);
        this.panel.addAction(Actions.sequence(Actions.visible(true), Actions.parallel(Actions.scaleTo(1.0f, 1.0f, 0.35f, Interpolation.swingOut), Actions.fadeIn(0.15f))));
    }

    @Override
    public final void reset() {
        // Only the finished flag is cleared. Showing, scale and actions are left as they are.
        this.finished = false;
    }

    public AbstractPopup(boolean z3) {
        setTransform(false);
        setVisible(false);
        Image image = new Image(ActionUtil.mainAtlas.findRegion("white-quad"));
        this.backdrop = image;
        // The backdrop is three screens wide and tall and shifted one screen down and left. For a
        // 480 by 960 display it is 1440 by 2880 at (-480, -960), so it still covers the view if
        // the group moves by up to a screen.
        image.setSize(Display.getWidth() * 3.0f, Display.getHeight() * 3.0f);
        this.backdrop.setPosition(-Display.getWidth(), -Display.getHeight());
        // A white quad tinted black lets alpha alone set how dark the dimming is.
        this.backdrop.setColor(0.0f, 0.0f, 0.0f, 1.0f);
        addActor(this.backdrop);
        ScalableNonTransformableGroup scalableNonTransformableGroup = new ScalableNonTransformableGroup();
        this.panel = scalableNonTransformableGroup;
        addActor(scalableNonTransformableGroup);
        if (z3) {
            buildContent(this.panel);
        }
    }
}
