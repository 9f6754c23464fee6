package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Affine2;

/**
 * Batch that takes a transform together with raw sprite vertices.
 */
public interface TransformableDrawBatch {
	/**
	 * @param transform The transform applied to the vertices
	 */
	void draw(Texture texture, float[] spriteVertices, int offset, int count, Affine2 transform);
}
