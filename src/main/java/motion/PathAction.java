package motion;

import app.scene.BaseAction;
import app.scene.Node;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Moves the target through the points one after another in straight lines at speed units a
 * second; done when the last point is reached.
 */
public final class PathAction extends BaseAction {
    public float speed;
    public Array<Vector2> points;
    /** The point the target is heading for. */
    public int index;

    @Override
    public boolean act (float delta) {
        Node target = this.target;
        // Distance allowed this frame; what is left after reaching a point carries on toward the
        // next one.
        float step = speed * delta;
        // Null or empty points finish at once.
        while (points != null && index < points.size) {
            Vector2 point = points.get(index);
            float dx = point.x - target.x, dy = point.y - target.y;
            float distance = (float) Math.sqrt(dx * dx + dy * dy);
            // Division happens only when distance > step, so a zero distance never divides.
            if (distance > step) {
                target.x += dx / distance * step;
                target.y += dy / distance * step;
                return false;
            }
            // Snapped onto the point so rounding cannot leave the target short.
            target.x = point.x;
            target.y = point.y;
            step -= distance;
            index++;
        }
        return true;
    }

    @Override
    public void onReset () {
        index = 0;
    }

    @Override
    public void reset () {
        super.reset();
        points = null;
        speed = 0;
    }
}
