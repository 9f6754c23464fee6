package ui.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

/** A group that clips its children to a scissor area computed by the stage. */
public final class ClippedGroup extends Group {
	public Rectangle stageArea = new Rectangle();
	public Rectangle scissorBounds = new Rectangle();

	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		
		applyTransform(batch, computeTransform());

		// Flushes so earlier drawing is not clipped by the new scissor.
		batch.flush();
		
		getStage().calculateScissors(stageArea, scissorBounds);
		// Returns false for an empty area; then children are not drawn.
		if (ScissorStack.pushScissors(scissorBounds)) {
			super.drawChildren(batch, parentAlpha);
			
			// Flushes again so clipped drawing is committed before the scissor is gone.
			batch.flush();

			ScissorStack.popScissors();
		}

		resetTransform(batch);
	}
}
