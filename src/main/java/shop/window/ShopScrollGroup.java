/*
 * Draws its children, then renders the ShopWindow_BATCH_GROUP_INNER_SCROLL batch group after them.
 */
package shop.window;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

import labels.PanelRenderer;

public final class ShopScrollGroup extends Group {
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        PanelRenderer.renderGroup(batch, "ShopWindow_BATCH_GROUP_INNER_SCROLL");
    }
}
