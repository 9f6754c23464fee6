/*
 * A Stage on a PerspectiveViewport whose root is sized to the design width and height, with no
 * centring offset; getViewport casts to PerspectiveViewport but returns a plain Viewport.
 */
package game.viewport;

import com.badlogic.gdx.graphics.g2d.VelnedexOptimizedSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public final class PerspectiveStage extends Stage {

    public float width;
    public float height;

    public PerspectiveStage(float width, float height, VelnedexOptimizedSpriteBatch batch) {
        super(new PerspectiveViewport(width, height), batch);
        this.width = width;
        this.height = height;

        getRoot().setSize(this.width, height);
    }

    @Override
    public Viewport getViewport() {
        return (PerspectiveViewport) super.getViewport();
    }
}
