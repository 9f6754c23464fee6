/*
 * Adds degrees times each progress step to the target's rotation, and the remainder keeps it
 * between -360 and 360.
 */
package app.tween;

import app.scene.Node;

public final class RotateByAction extends RelativeAction {
    public float degrees;

    @Override
    public final void step (float percentDelta) {
        Node target = this.target;
        float r = degrees * percentDelta;
        if (r != 0)
			target.rotation = (target.rotation + r) % 360;
    }
}
