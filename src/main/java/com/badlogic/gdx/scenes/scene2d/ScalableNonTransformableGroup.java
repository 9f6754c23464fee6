package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * A group that draws without a transform (so the batch is not flushed) while it is unscaled and
 * unrotated, and with one while it is scaled or rotated, so scale actions on it still show.
 */
public class ScalableNonTransformableGroup extends Group {

	public ScalableNonTransformableGroup () {
		// Starts untransformed; draw decides again each frame.
		setTransform(false);
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {
		// Checked every frame, so a scale action that ends back at 1 returns the group to drawing
		// without a flush.
		setTransform(getScaleX() != 1 || getScaleY() != 1 || getRotation() != 0);
		super.draw(batch, parentAlpha);
	}
}
