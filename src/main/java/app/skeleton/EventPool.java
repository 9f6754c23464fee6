package app.skeleton;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * A region attachment that the game draws itself (a text label or a referenced panel) instead of
 * a texture region: it is placed by its offset on the slot's bone.
 */
public class EventPool extends RegionAttachment {

    public EventPool(String name) {
        super(name);
    }

    /** The attachment's offset on the bone, in skeleton coordinates. */
    public final Vector2 worldPosition(Bone bone, Vector2 out) {
        // out is overwritten and returned, and no new vector is made.
        return bone.localToWorld(out.set(getX(), getY()));
    }

    /** The bone's world rotation plus the attachment's own, in degrees. */
    public final float worldRotation(Bone bone) {
        // This reads the bone's current world transform, so updateWorldTransform must already have
        // run this frame.
        return bone.localToWorldRotation(getRotation());
    }
}
