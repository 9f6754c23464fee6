package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.MathUtils;

/**
 * Keeps its own position, rotation and scale, and changes the cached glyph vertices directly
 * instead of recomputing the text layout.
 */
public class TransformableBitmapFontCache extends BitmapFontCache {
	/** X position of this font's origin */
	public float x;
	/** Y position of this font's origin */
	public float y;
	/** X position for this font's rotation & scaling */
	public float originX;
	/** Y position for this font's rotation & scaling */
	public float originY;
	/** Current rotation degrees */
	public float rotation;
	/** Current X scale */
	public float scaleX = 1f;
	/** Current Y scale */
	public float scaleY = 1f;

	public TransformableBitmapFontCache (BitmapFont font) {
		super(font);
	}

	public TransformableBitmapFontCache (BitmapFont font, boolean integer) {
		super(font, integer);
	}

	@Override
	public void clear () {
		// The origin is not reset here.
		x = 0;
		y = 0;
		rotation = 0;
		scaleX = 1;
		scaleY = 1;
		super.clear();
	}

	@Override
	public float getX () {
		return x;
	}

	@Override
	public float getY () {
		return y;
	}

	/**
	 * Rotates the label around its origin
	 *
	 * @param degree	The degrees to rotate the font
	 */
	public void rotateBy(float degree) {
		if (degree == 0) return;
		trnRotSclBy(0, 0, degree, 1, 1);
	}

	/**
	 * Rotates the label around its origin
	 * @param degree The degrees to which the font will be rotated
	 */
	public void rotateTo(float degree) {
		if (degree == rotation) return;
		// Turns an absolute angle into a delta. For example, at rotation 30, rotateTo(90) rotates
		// by 60.
		rotateBy(degree - rotation);
	}

	/**
	 * Scales the font by the X & Y scale passed in
	 * @param scaleX	Amount to scale x from current scale
	 * @param scaleY	Amount to scale y from current scale
	 */
	public void scaleBy(float scaleX, float scaleY) {
		if (scaleX == 1 && scaleY == 1) return;
		trnRotSclBy(0, 0,0, scaleX, scaleY);
	}

	/**
	 * Sets the label's scale to the specified X & Y scale
	 * @param scaleX		X scale
	 * @param scaleY		Y scale
	 */
	public void scaleTo(float scaleX, float scaleY) {
		if  (scaleX == this.scaleX && scaleY == this.scaleY) return;
		// Turns an absolute scale into a ratio. For example, at scaleX 2, scaleTo(3, ...) scales x
		// by 1.5.
		scaleBy(scaleX / this.scaleX, scaleY / this.scaleY);

	}

	/**
	 * Will set this label's x & y rotation & scaling origin to that passed in as arguments.
	 * The original x & y point remains unchanged though
	 * @param x Origin x, relative to the label's position
	 * @param y Origin y, relative to the label's position
	 */
	public void setOrigin(float x, float y) {
		originX = x;
		originY = y;
	}

	@Override
	public void setPosition(float x, float y) {
		// Turns an absolute position into a delta applied to every vertex.
		this.translate(x - this.x, y - this.y);
	}

	@Override
	public void translate (float xAmount, float yAmount) {
		if (xAmount == 0 && yAmount == 0) return;
		// Deltas are rounded before being added, so x and y only ever move by whole units.
		if (usesIntegerPositions()) {
			xAmount = Math.round(xAmount);
			yAmount = Math.round(yAmount);
		}
		x += xAmount;
		y += yAmount;

		int pageCount = getFont().getRegions().size;
		for (int i = 0; i < pageCount; i++) {
			float[] vertices = getVertices(i);
			// Vertices have a stride of 5 floats, with x at offset 0 and y at offset 1.
			for (int ii = 0, nn = getVertexCount(i); ii < nn; ii += 5) {
				vertices[ii] += xAmount;
				vertices[ii + 1] += yAmount;
			}
		}
	}

	/**
	 * Translates, rotates & scales the label in a given order.
	 */
	public void trnRotSclBy(float amountX, float amountY, float amountRotation, float amountScaleX, float amountScaleY) {
		// An identity transform leaves the vertices untouched.
		if (amountRotation == 0 && amountScaleX == 1 && amountScaleY == 1 && amountX == 0 && amountY == 0) return;

		if (usesIntegerPositions()) {
			if (amountX != 0) amountX = Math.round(amountX);
			if (amountY != 0) amountY = Math.round(amountY);
			// With integer positions, rotation is also rounded to whole degrees.
			if (amountRotation != 0) amountRotation = Math.round(amountRotation);
		}

		// Checked again because rounding can zero every delta, for example an amountX of 0.4 with
		// nothing else.
		if (amountRotation == 0 && amountScaleX == 1 && amountScaleY == 1 && amountX == 0 && amountY == 0) return;

		// The pivot comes from the position before this call's translation, so rotation and scale
		// turn around the old origin.
		float worldOriginX = this.x + originX;
		float worldOriginY = this.y + originY;

		//Update internal values
		this.rotation += amountRotation;
		this.scaleX *= amountScaleX;
		this.scaleY *= amountScaleY;
		this.x += amountX;
		this.y += amountY;

		//Apply the transform to every vertex
		int pageCount = getFont().getRegions().size;
		for (int i = 0; i < pageCount; i++) {
			float[] vertices = getVertices(i);

			// Vertex size is 5
			for (int ii = 0, nn = getVertexCount(i); ii < nn; ii += 5) {
				// First check the correct transformations to use per vertex
				if (amountRotation == 0) {
					// No rotation applied to the font
					if (amountScaleX == 1 && amountScaleY == 1) {
						// No change to the scale. Only translation.
						vertices[ii] += amountX;
						vertices[ii + 1] += amountY;
						continue;
					}
				}

				// Translate the vertex according to the origin
				float vertexX = (vertices[ii] - worldOriginX) * amountScaleX;
				// Y Vertices in BitmapFontCache are already flipped.
				// No need to invert Y axis for libGDX
				float vertexY = (vertices[ii + 1] - worldOriginY) * amountScaleY;

				// Rotate the vertex according to the rotationdeg 'amountRotation'
				if (amountRotation == 0) {
					// The vertex is scaled relative to the pivot, then moved back and translated.
					vertices[ii    ] = vertexX + amountX + worldOriginX;
					vertices[ii + 1] = vertexY + amountY + worldOriginY;
				} else {
					float sin = MathUtils.sinDeg(amountRotation);
					float cos = MathUtils.cosDeg(amountRotation);

					// Standard counterclockwise rotation applied after scaling. For example, a
					// vertex 10 units right of the pivot ends up 10 units above it at 90 degrees.
					vertices[ii    ] = (cos * vertexX) - (sin * vertexY) + amountX + worldOriginX;
					vertices[ii + 1] = (sin * vertexX) + (cos * vertexY) + amountY + worldOriginY;
				}
			}
		}
	}

	/**
	 * Translates, rotates & scales the label to fit the final values given in a specific order.
	 * New translation, rotation & scale values will be set relative to the current values
	 */
	public void trnRotSclTo(float toX, float toY, float toRotation, float toScaleX, float toScaleY) {
		// Turns absolute targets into relative amounts: differences for position and rotation,
		// ratios for scale.
		this.trnRotSclBy(
			toX - this.getX(),
			toY - this.getY(),
			toRotation - this.rotation,
			toScaleX / this.scaleX,
			toScaleY / this.scaleY
		);
	}
}
