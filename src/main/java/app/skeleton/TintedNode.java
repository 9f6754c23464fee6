/*
 * A ShapeAttachment with a fixed green color set at construction.
 */
package app.skeleton;

import com.badlogic.gdx.graphics.Color;

public final class TintedNode extends ShapeAttachment {
    public final Color color = new Color(0.38f, 0.94f, 0, 1f);

    public TintedNode(String v) {
        super(v);
    }
}
