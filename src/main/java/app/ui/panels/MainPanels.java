/*
 * Holds the top and booster panels and registers them as UPPER_PANEL and BOTTOM_PANEL. After
 * drawing its children it has PanelRenderer draw GamePanels_BATCH_GROUP, the group name the panel
 * labels are created with.
 */
package app.ui.panels;

import labels.PanelRenderer;
import app.ui.widgets.WidgetRegistry;

import com.badlogic.gdx.graphics.g2d.Batch;

import game.core.Display;
import game.core.ViewportMetrics;

public final class MainPanels extends WidgetRegistry {
    public TopPanels upperPanel;
    public BoosterPanel bottomPanel;

    public MainPanels() {
        upperPanel = new TopPanels();
        widgets.put("UPPER_PANEL", upperPanel);
        addActor(upperPanel);

        bottomPanel = new BoosterPanel();
        widgets.put("BOTTOM_PANEL", bottomPanel);
        addActor(bottomPanel);

        // Alignment 2 pins the top panel's top edge, and alignment 4 pins the bottom panel's
        // bottom edge; both are centered at x 240.
        upperPanel.setPosition(480 / 2f, 960 + Display.paddingX - ViewportMetrics.getTopInset(), 2);
        bottomPanel.setPosition(480 / 2f, -Display.paddingX, 4);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        PanelRenderer.drawGroup(batch, "GamePanels_BATCH_GROUP");
    }
}
