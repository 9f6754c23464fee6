package app.skeleton;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group that a skeleton attachment draws by hand: its transform and child drawing steps are open
 * to the attachment, which places the group on a bone each frame.
 */
public class TransformGroup extends Group {

	/** The group's transform for the given batch (its position, rotation and scale on the parent's). */
	public Matrix4 computeMatrix (Batch batch) {
		return computeTransform();
	}

	@Override
	public void applyTransform (Batch batch, Matrix4 transform) {
		super.applyTransform(batch, transform);
	}

	@Override
	public void drawChildren (Batch batch, float parentAlpha) {
		super.drawChildren(batch, parentAlpha);
	}

	@Override
	public void resetTransform (Batch batch) {
		super.resetTransform(batch);
	}
}
