/*
 * A Stage on an AspectViewport whose root is sized to the design width and height. The root is
 * then offset so it sits centred in the possibly larger world; a 1600-high world with a 1280
 * design height puts the root at y 160.
 */
package game.viewport;

import com.badlogic.gdx.graphics.g2d.VelnedexOptimizedSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;

public final class CenteredStage extends Stage {

    public float width;
    public float height;

    public CenteredStage(float width, float height, VelnedexOptimizedSpriteBatch batch) {
        super(new AspectViewport(width, height), batch);
        this.width = width;
        this.height = height;

        getRoot().setSize(this.width, this.height);
        // The offset is computed only here, from the world size at construction time.
        getRoot().setX((getViewport().getWorldWidth() - this.width) / 2f);
        getRoot().setY((getViewport().getWorldHeight() - this.height) / 2f);
    }

    @Override
    public AspectViewport getViewport() {
        return (AspectViewport) super.getViewport();
    }
}
