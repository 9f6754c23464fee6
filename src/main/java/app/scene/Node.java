package app.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

/**
 * A light actor held and drawn by an {@link ActorGroup}: position and size in the group's
 * coordinates, origin, scale, rotation, colour and a list of actions.
 */
public class Node {
    public float x, y, width, height;
    public float originX, originY;
    /**
     * Scale 1 and opaque white leave the node drawn unchanged.
     */
    public float scaleX = 1, scaleY = 1;
    public float rotation;
    public final Color color = new Color(1, 1, 1, 1);
    public boolean visible = true;
    public final Array<BaseAction> actions = new Array<>(0);
    /** The group that holds this node, or null. */
    public ActorGroup group;
    /** Position in the group's slot array, where the group keeps one. */
    public int index;

    /** Acts every action once; finished ones leave the list and their actor. */
    public void updateActions (float delta) {
        Array<BaseAction> actions = this.actions;
        for (int i = 0; i < actions.size; i++) {
            BaseAction action = actions.get(i);
            // An action may change the list while acting; the size check stops a read past its
            // end.
            if (action.act(delta) && i < actions.size) {
                // If the list shifted, the finished action is found again by identity. If it has
                // already been removed, nothing more is done.
                int at = actions.get(i) == action ? i : actions.indexOf(action, true);
                if (at != -1) {
                    actions.removeIndex(at);
                    // This returns a pooled action to its pool.
                    action.setActor(null);
                    // Stepping back lets the action that moved into this slot still act this
                    // frame.
                    i--;
                }
            }
        }
    }

    public void draw (Batch batch, float parentAlpha) {
    }

    public void setPosition (float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Places the node at x, y in its group, as setPosition does. */
    public void moveTo (float x, float y) {
        setPosition(x, y);
    }

    public void setScale (float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    /** Puts the origin at the given {@link Align} point of the node. */
    public void updateOrigin (int alignment) {
        // Left beats right and bottom beats top when both are set; with neither, the origin is the
        // centre. Width 40 with Align.center gives originX 20. Set the size before calling this.
        if ((alignment & Align.left) != 0) originX = 0;
        else if ((alignment & Align.right) != 0) originX = width;
        else originX = width / 2;
        if ((alignment & Align.bottom) != 0) originY = 0;
        else if ((alignment & Align.top) != 0) originY = height;
        else originY = height / 2;
    }

    public void removeFromGroup () {
        if (group != null) group.removeChild(this);
    }
}
