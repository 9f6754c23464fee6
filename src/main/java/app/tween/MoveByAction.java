package app.tween;

import app.scene.Node;

public final class MoveByAction extends RelativeAction {
    public float velocityX, velocityY;

    @Override
    public final void step (float percentDelta) {
        Node target = this.target;
        // Over a full run the target moves by exactly velocityX, velocityY in total.
        float x = velocityX * percentDelta;
        float y = velocityY * percentDelta;
        if (x != 0 || y != 0) {
            target.x += x;
            target.y += y;
        }
    }
}
