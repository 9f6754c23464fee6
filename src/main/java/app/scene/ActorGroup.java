package app.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * An actor that holds {@link Node}s, acts their actions and draws them offset by its own position.
 * Empty (null) slots in the array are skipped; each node decides itself whether it shows.
 */
public class ActorGroup<T extends Node> extends Actor {
    public final Array<T> slots;

    public ActorGroup (Array<T> slots) {
        this.slots = slots;
    }

    public void addChild (T node) {
        // A node sits in one group only. It leaves its current group first, even when that group
        // is this one, so it is never held twice.
        if (node.group != null) node.removeFromGroup();
        slots.add(node);
        node.group = this;
    }

    public void removeChild (Node node) {
        if (node.group != this) return;
        // The node is found by identity, not by equals.
        int at = slots.indexOf((T) node, true);
        if (at != -1) slots.removeIndex(at);
        // The group link is cleared even when the node was missing from the array.
        node.group = null;
    }

    @Override
    public void act (float delta) {
        super.act(delta);
        Array<T> slots = this.slots;
        // The size is read on every pass because acting can add or remove nodes.
        for (int i = 0; i < slots.size; i++) {
            T node = slots.get(i);
            if (node == null) continue;
            node.updateActions(delta);
            // A node that left the group while acting moved the rest down by one.
            if (i < slots.size && slots.get(i) != node && !slots.contains(node, true)) i--;
        }
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        float x = getX(), y = getY();
        Array<T> slots = this.slots;
        for (int i = 0; i < slots.size; i++) {
            T node = slots.get(i);
            if (node == null) continue;
            // Node coordinates are local to the group. They are shifted by the group's position
            // only while drawing, then put back.
            node.x += x;
            node.y += y;
            node.draw(batch, parentAlpha);
            node.x -= x;
            node.y -= y;
        }
    }

    /** Detaches every node and empties the array. */
    @Override
    public void clear () {
        super.clear();
        for (int i = slots.size - 1; i >= 0; i--) {
            T node = slots.get(i);
            // Null slots have no node to detach.
            if (node != null) node.group = null;
        }
        slots.clear();
    }
}
