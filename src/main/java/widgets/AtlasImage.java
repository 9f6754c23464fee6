package widgets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * An image of the atlas region of the given name.
 */
public class AtlasImage extends Image {

	public AtlasImage (TextureAtlas atlas, String regionName) {
		// The region is looked up once; later changes to the atlas are not seen.
		super(atlas.findRegion(regionName));
	}
}
