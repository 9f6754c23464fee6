/*
 * A modal loading spinner made of eight bars in a circle. Each bar pulses from dark grey to white,
 * and the bars start one after another so the brightness seems to travel around. setStage keeps a
 * static reference while the spinner is on a stage; hide2 uses it to dismiss the spinner through
 * the popup manager. act advances actions in fixed steps.
 */
package app.popup2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import app.popup.AbstractPopup;
import app.popup.PopupManager;
import app.ui.widgets.AtlasImageGroup;
import game.core.Display;
import util.ActionUtil;

public final class LoadingSpinner extends AbstractPopup
{
    public static LoadingSpinner   instance;
    public float                   accumulator = 0.0F;
    
    /**
     * The bar sits 40 above the container centre, and its origin is 40 below its own bottom, which
     * is that centre, so rotateBy swings it around the middle.
     */
    public static void addSpinnerBar(Group container, float rotationDegrees, int barIndex)
    {
        AtlasImageGroup bar = new AtlasImageGroup(ActionUtil.mainAtlas, "loading_bar");
        bar.setPosition(container.getWidth() / 2 - bar.getWidth() / 2, container.getHeight() / 2 + 40);
        // Bar 1 starts at once and bar 8 after 7/6 s. Each cycle snaps to grey, brightens to white
        // over 1 s, then holds for 2/7 s, repeating forever (-1).
        bar.addAction(Actions.delay((barIndex - 1) / 6F, Actions.repeat(-1, Actions.sequence(
                Actions.sequence(
                        Actions.color(new Color(0.2F, 0.2F, 0.2F, 1.0F), 0F),
                        Actions.color(new Color(1F, 1F, 1F, 1.0F), 1F),
                        Actions.delay(2F / 7F))))));
        bar.setOrigin(bar.getWidth() / 2, -40);
        bar.rotateBy(rotationDegrees);
        container.addActor(bar);
    }

    public static void hide2()
    {
        // Does nothing when no spinner is currently on a stage.
        if(instance != null)
        {
            PopupManager.getInstance().dismiss(instance);
        }
    }
    
    public LoadingSpinner()
    {
    }

    // Advances the spinner in fixed 1/60 s steps.
    @Override
    public final void act(float delta)
    {
        // Leftover time carries over in accumulator. Example: a 0.04 s frame runs two 1/60 s steps
        // and keeps about 0.0067 s; frames shorter than a step act only once time builds up.
        for(accumulator += delta; accumulator > 1.0F/60.0F; accumulator -= 1.0F/60.0F)
        {
            super.act(1.0F/60.0F);
        }
    }

    @Override
    public final void buildContent(Group content)
    {
        // Full display width and 960 high; the bars are placed around its centre.
        content.setSize(Display.getWidth(), 960);
        content.setOrigin(Align.center);
        // Eight bars 45 degrees apart; the index sets each bar's start delay.
        addSpinnerBar(content, 0.0F, 1);
        addSpinnerBar(content, 45.0F, 2);
        addSpinnerBar(content, 90.0F, 3);
        addSpinnerBar(content, 135.0F, 4);
        addSpinnerBar(content, 180.0F, 5);
        addSpinnerBar(content, 225.0F, 6);
        addSpinnerBar(content, 270.0F, 7);
        addSpinnerBar(content, 315.0F, 8);
    }

    @Override
    public final void setStage(Stage stage)
    {
        super.setStage(stage);
        // Leaving the stage passes null, which clears the shared reference so hide2 becomes a
        // no-op.
        if(stage != null)
        {
            instance = this;
        }
        else
        {
            instance = null;
        }
    }
}
