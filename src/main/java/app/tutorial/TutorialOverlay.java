/*
 * Actor drawn between the highlights and the control layer of TutorialLayer; on each frame it
 * draws both panel types in the tutorial style.
 */
package app.tutorial;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import ui.Panel;
import labels.PanelRenderer;

public final class TutorialOverlay extends Actor {

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Panel.drawPanel(batch, "TUTORIAL_LAYER_NEW_VERSION");
        PanelRenderer.drawPanel(batch, "TUTORIAL_LAYER_NEW_VERSION");
    }
}
