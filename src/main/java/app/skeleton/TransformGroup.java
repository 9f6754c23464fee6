package app.skeleton;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Group;

/** A scene2d group whose transform steps are open to the attachments that draw it by hand. */
public class TransformGroup extends Group {

    public Matrix4 computeMatrix(Batch batch) {
        // batch is unused. The matrix comes from the group's current position, scale and rotation.
        return computeTransform();
    }

    @Override
    public void applyTransform(Batch batch, Matrix4 transform) {
        super.applyTransform(batch, transform);
    }

    @Override
    public void drawChildren(Batch batch, float parentAlpha) {
        super.drawChildren(batch, parentAlpha);
    }

    @Override
    public void resetTransform(Batch batch) {
        super.resetTransform(batch);
    }
}
