/*
 * Zero-size actor that hands the batch to PanelRenderer with a fixed panel key each frame;
 * BottomMenuBar adds it last, so it draws over the bar's other children.
 */
package app.ui.menu;

import labels.PanelRenderer;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class MetaPanelActor extends Actor {

    // ========================================================================
    // Constructors
    // ========================================================================

    public MetaPanelActor() {
    }

    // ========================================================================
    // Methods
    // ========================================================================

    @Override
    public final void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
        int index = BottomMenuBar.DEFAULT_INDEX;
        // Neither the position nor the size of this actor is passed, so placement is left to
        // PanelRenderer.
        PanelRenderer.drawPanel(batch, "meta_bottom_panel_batch");
    }
}
