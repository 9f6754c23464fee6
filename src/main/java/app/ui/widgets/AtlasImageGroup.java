package app.ui.widgets;

import app.ui.actors.ScalableImageGroup;

import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Builds images at the inverse of the atlas graphics scale so high-resolution art shows at logical
 * size.
 */
public final class AtlasImageGroup extends ScalableImageGroup
{
    /** The scale that shows the image at its logical size. */
    public final float atlasScale;

    public AtlasImageGroup(UnifiedTextureAtlas unifiedTextureAtlas, String path) {
        // Example: graphics scale 2 gives factor 0.5, so a 200 px region fills 100 units.
        super(unifiedTextureAtlas.findRegion(path), 1.0f / unifiedTextureAtlas.getGraphicsScale());
        atlasScale = this.scale;
    }
    public AtlasImageGroup(UnifiedTextureAtlas unifiedTextureAtlas, Drawable drawable) {
        super(drawable, 1.0f / unifiedTextureAtlas.getGraphicsScale());
        atlasScale = this.scale;
    }

    /** Shows the image at the factor of its logical size (1 is the logical size). */
    public final void setScaleFactor(float factor) {
        rescale(atlasScale * factor);
    }

    /** Scales the image by the factor on top of its current scale (0.9 shows it at 90%). */
    public final void applyScale(float factor) {
        rescale(this.scale * factor);
    }
}
