/*
 * A ShapeAttachment with a fixed bluish selection color and a Slot reference in layer.
 */
package app.skeleton;

import com.badlogic.gdx.graphics.Color;

import com.esotericsoftware.spine.Slot;

public final class BlueNode extends ShapeAttachment {
    public final Color selectedColor = new Color(0.2275f, 0.2275f, 0.8078f, 1);
    public Slot layer;

    public BlueNode(String name) {
        super(name);
    }
}
