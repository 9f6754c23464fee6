package app.tween;

import app.scene.Node;

public final class MoveByAction extends RelativeAction {
    public float amountX, amountY;

    @Override
    public final void step (float percentDelta) {
        Node target = this.target;
        // Over a full run the target moves by exactly amountX, amountY in total.
        float x = amountX * percentDelta;
        float y = amountY * percentDelta;
        if (x != 0 || y != 0) {
            target.x += x;
            target.y += y;
        }
    }
}
