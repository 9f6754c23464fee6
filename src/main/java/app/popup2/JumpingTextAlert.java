/*
 * Shows a localized message as a floating alert. Each text line gets its own nine-patch
 * background, and the stack is centred on screen. The alert then pops in, drifts up while fading,
 * and removes itself. The constructor does all of this, attaching the alert to the popup manager's
 * container, or to the current stage screen's root when that container is null.
 */
package app.popup2;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TransformableLabel;
import com.badlogic.gdx.utils.Align;

import app.popup.PopupManager;
import app.screens.StageScreen;
import app.ui.widgets.NinePatchGroup;
import app.game2.GameData;
import app.game2.Palette;
import game.core.Display;
import game.core.LabelFactory;
import util.ActionUtil;

public final class JumpingTextAlert extends Group
{
    public JumpingTextAlert(String textKey)
    {
        String localizedText = GameData.getText(textKey);
        String[] lines = localizedText.split("\n");
        Label[] textLabels = new Label[lines.length];
        NinePatchGroup[] backgrounds = new NinePatchGroup[lines.length];
        NinePatch frame = new NinePatch(ActionUtil.mainAtlas.findRegion("guide_bg"), 44, 44, 33, 32);
        NinePatchGroup background = null;
        float currentY = 0;

        // Stack one background per line, starting from the last line at the bottom.
        for(int i = lines.length - 1; i >= 0; i--)
        {
            TransformableLabel label = LabelFactory.createLabel(lines[i], GameData.getFont("jumping_text_alert_font"), Palette.accent);
            label.setAlignment(Align.center);
            // Each background is 40 wider than its label and 1.3 times its height.
            background = new NinePatchGroup(frame, label.getWidth() + 40, label.getHeight() * 1.3F);
            background.setY(currentY, Align.bottom);
            currentY = background.getTop() - 20;
            backgrounds[i] = background;
            textLabels[i] = label;
            this.addActor(background);
        }

        float maxWidth = 0;
        // maxWidth is the widest label, not the widest background, so each background reaches 20
        // past the group on both sides. Example: a widest label of 200 centres everything at x
        // 100, and its 240-wide background spans -20 to 220.
        for(int i = lines.length - 1; i >= 0; i--)
        {
            if(textLabels[i].getWidth() > maxWidth)
            {
                maxWidth = textLabels[i].getWidth();
            }
        }

        for(int i = lines.length - 1; i >= 0; i--)
        {
            backgrounds[i].setX(maxWidth / 2, Align.center);
            textLabels[i].setX(backgrounds[i].getX(Align.center), Align.center);
            textLabels[i].setY(backgrounds[i].getY(Align.center), Align.center);
            this.addActor(textLabels[i]);
        }

        // backgrounds[0] holds the first line, which is stacked highest, so its top is the group
        // height; split always returns at least one element.
        this.setSize(maxWidth, backgrounds[0].getTop());

        Group popupContainer = PopupManager.getInstance().container;
        if(popupContainer == null)
        {
            popupContainer = ((StageScreen)GameData.getGame().getScreen()).inputProcessor.getRoot();
        }
        popupContainer.addActor(this);

        // Runs after the group joins its container so its stage position can be measured when
        // mapping the screen centre into parent space.
        this.setX(Display.getWidth() / 2 - ActionUtil.getStageX(this), Align.center);
        this.setY(Display.getHeight() / 2 - ActionUtil.getStageY(this), Align.center);
        this.setOrigin(Align.center);

        float heightShift = this.getHeight();
        // Timeline: snap to 0.3 scale, grow to full in 0.2 s, wait 0.8 s, then rise by its own
        // height and fade out together over 1.5 s, then remove itself, about 2.5 s in all.
        this.addAction(Actions.sequence(Actions.scaleTo(0.3F, 0.3F, 0),
                Actions.scaleTo(1, 1, 0.2F, Interpolation.fade),
                Actions.delay(0.8F, Actions.parallel(Actions.moveBy(0, heightShift, 1.5F, Interpolation.fade), Actions.fadeOut(1.5F, Interpolation.fade))),
                Actions.removeActor()));
        this.addAction(Actions.delay(1.5F));
    }
}
