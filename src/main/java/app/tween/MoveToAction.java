/*
 * Tweens the target's scaleX and scaleY from the values they hold when the action begins to endX
 * and endY. It writes them only when they change.
 */
package app.tween;

import app.scene.Node;

public final class MoveToAction extends TemporalAction {
    public float startX, startY, endX, endY;

    @Override
    public final void begin () {
        Node target = this.target;
        startX = target.scaleX;
        startY = target.scaleY;
    }

    @Override
    public final void update (float percent) {
        float x, y;
        // The end points are assigned directly rather than computed, so the final values equal
        // endX and endY with no rounding error.
        if (percent == 0) {
            x = startX;
            y = startY;
        } else if (percent == 1) {
            x = endX;
            y = endY;
        } else {
            x = startX + (endX - startX) * percent;
            y = startY + (endY - startY) * percent;
        }
        final Node target = this.target;
        if (target.scaleX != x || target.scaleY != y) {
			target.scaleX = x;
			target.scaleY = y;
        }
    }
}
