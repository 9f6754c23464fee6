package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.TransformableBitmapFontCache;

/**
 * A label that shows its own scale and rotation (about its origin) without a group transform: with
 * a {@link com.badlogic.gdx.graphics.g2d.TransformableBitmapFont} the glyph vertices in its cache
 * are moved, scaled and turned directly. With another font it draws as a plain Label.
 */
public class TransformableLabel extends Label {

	public TransformableLabel (CharSequence text, LabelStyle style) {
		super(text, style);
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		// Validated first so the cache holds this frame's layout before its vertices are moved.
		validate();
		BitmapFontCache cache = getBitmapFontCache();
		if (cache instanceof TransformableBitmapFontCache) {
			TransformableBitmapFontCache transformable = (TransformableBitmapFontCache)cache;
			// The origin is set before trnRotSclTo because the rotation and scale turn about it.
			transformable.setOrigin(getOriginX(), getOriginY());
			transformable.trnRotSclTo(getX(), getY(), getRotation(), getScaleX(), getScaleY());
		}
		super.draw(batch, parentAlpha);
	}
}
