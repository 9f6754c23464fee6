package app.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable;

/** Drawable that draws a single texture region.
 * Its minimum width and height are the region's size scaled by the given factor. */
public final class RegionDrawable extends BaseDrawable implements TransformDrawable{
	public TextureRegion region;

	/**
	 * @param size region will be scaled proportional with size
	 */
	public RegionDrawable (TextureAtlas.AtlasRegion region, float size) {
		this.region = region;
		// A null region leaves the minimum sizes at their defaults.
		if (region != null) {
			// For example, a 64x32 region with size 0.5 gives a minimum of 32x16.
			setMinWidth(region.getRegionWidth() * size);
			setMinHeight(region.getRegionHeight() * size);
		}
	}

	@Override
	public final void draw (Batch batch, float x, float y, float width, float height) {
		batch.draw(region, x, y, width, height);
	}

	@Override
	public final void draw (Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
		// Passes scale and rotation straight through, so scene2d transforms apply to the region.
		batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
}
