/*
 * Moves its actor along a Catmull-Rom spline whose points are offsets from the position captured
 * in begin; spline points must be set before it runs.
 */
package ui.effects;

import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public final class SplineMoveAction extends TemporalAction {
	
	public Vector2 offset = new Vector2();
	public float startX;
	public float startY;
	public CatmullRomSpline<Vector2> spline = new CatmullRomSpline<Vector2>();
	public boolean flat2d = false;
	public float rotateOffset = 0;

	@Override
	public final void begin() {
		
		startX = getActor().getX();
		startY = getActor().getY();
	}

	@Override
	public final void update(final float percent) {
		
		spline.valueAt(offset, percent);
		
		getActor().setPosition(
			startX + offset.x,
			startY + offset.y
		);
		
		if (flat2d) {
			final float angle;

			// Reuses offset for the tangent, so angle() gives its direction in degrees; after
			// update offset holds the derivative, not the position.
			spline.derivativeAt(offset, percent);
			angle = offset.angle();
			
			getActor().setRotation(angle + rotateOffset);
		}
	}
}
