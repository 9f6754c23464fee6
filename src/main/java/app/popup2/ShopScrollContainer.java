package app.popup2;

import labels.PanelRenderer;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Scrollable container for shop popup content.
 * Draws the shop popup's batch group after its children.
 */
public final class ShopScrollContainer extends Group {

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // The shared batch group is drawn after the children, so it renders over the scrolled
        // content.
        PanelRenderer.drawBatchGroup(batch, "ShopPopup_BATCH_GROUP_INNER_SCROLL");
    }
}
