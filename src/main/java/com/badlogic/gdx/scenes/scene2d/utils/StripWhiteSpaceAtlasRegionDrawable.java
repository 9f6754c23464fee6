package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

/**
 * Draws an atlas region whose whitespace was stripped by the packer at the size it had before
 * stripping: the drawable's size is the original size, and the packed part is drawn at its offset,
 * scaled with the size it is drawn at.
 */
public class StripWhiteSpaceAtlasRegionDrawable extends TextureRegionDrawable {

	public StripWhiteSpaceAtlasRegionDrawable (AtlasRegion region) {
		super(region);
		// The minimum size is the unstripped size, so layouts keep room for the stripped margins.
		setMinWidth(region.originalWidth);
		setMinHeight(region.originalHeight);
	}

	@Override
	public void draw (Batch batch, float x, float y, float width, float height) {
		AtlasRegion region = (AtlasRegion)getRegion();
		// Original 100x80, packed 60x40 at offset (20, 10), drawn at 200x160: scale 2, packed part
		// at x+40, y+20, size 120x80.
		float scaleX = width / region.originalWidth, scaleY = height / region.originalHeight;
		batch.draw(region, x + region.offsetX * scaleX, y + region.offsetY * scaleY, region.packedWidth * scaleX,
			region.packedHeight * scaleY);
	}

	@Override
	public void draw (Batch batch, float x, float y, float originX, float originY, float width, float height, float scaleX,
		float scaleY, float rotation) {
		AtlasRegion region = (AtlasRegion)getRegion();
		float sx = width / region.originalWidth, sy = height / region.originalHeight;
		float offsetX = region.offsetX * sx, offsetY = region.offsetY * sy;
		// The origin is moved back by the offset, so rotation and scale stay about the same point
		// of the full image.
		batch.draw(region, x + offsetX, y + offsetY, originX - offsetX, originY - offsetY, region.packedWidth * sx,
			region.packedHeight * sy, scaleX, scaleY, rotation);
	}
}
