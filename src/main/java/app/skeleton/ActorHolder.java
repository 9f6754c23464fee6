/*
 * Places a scene2d TransformGroup on a Spine bone and draws the group's children. On each call,
 * applyTransform fills the reused position vector from the bone, then moves and rotates the group,
 * and it scales the group only when visible is set. drawNode advances the group's actions by the
 * frame delta and draws its children. It pushes and pops the group matrix only when the group
 * transforms.
 */
package app.skeleton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import com.esotericsoftware.spine.Bone;

public class ActorHolder extends EventPool {
    public boolean visible;
    public float scale;
    public Vector2 position;
    public TransformGroup group;

    public ActorHolder(String name) {
        super(name);
        this.position = new Vector2();
        TransformGroup newGroup = new TransformGroup();
        this.group = newGroup;
        this.visible = false;
        this.scale = 1.0f;

        // With touch disabled, the group does not take input events.
        newGroup.setTouchable(Touchable.disabled);
    }

    @Override
    public final Color getColor() {
        return this.group.getColor();
    }

    public final void applyTransform(Bone bone) {
        worldPosition(bone, this.position);
        this.group.setPosition(this.position.x, this.position.y);
        this.group.setRotation(worldRotation(bone));
        if (!this.visible)
            return;

        this.group.setScale(this.scale * bone.getScaleX(), this.scale * bone.getScaleY());
    }

    public void setTint(float r, float g, float b, float a) {
        this.group.setColor(r, g, b, a);
    }

    public void drawNode(Batch batch) {
        this.group.act(Gdx.graphics.getDeltaTime());
        TransformGroup current = this.group;
        if (current.isTransform()) {
            current.applyTransform(batch, current.computeMatrix(batch));
        }
        current.drawChildren(batch, 1.0f);
        if (current.isTransform()) {
            current.resetTransform(batch);
        }
    }
}
