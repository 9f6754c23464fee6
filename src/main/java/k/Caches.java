package k;

import com.badlogic.gdx.graphics.g2d.VelnedexParticleEffectPool;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.attachments.PointAttachment;

/**
 * A particle effect placed on a skeleton: a point on a bone that carries the pool the effect comes
 * from, how many renders it emits for (duration) and its scale.
 */
public class Caches extends PointAttachment {
    public VelnedexParticleEffectPool effectPool;
    /**
     * Counted in renders, not in seconds.
     */
    public int duration;
    /**
     * 1 draws the effect at its own size.
     */
    public float scale = 1;

    public Caches(String name) {
        super(name);
    }

    /** The point's place in world coordinates, written into position. */
    public Vector2 getPosition(Bone bone, Vector2 position) {
        // Writes into the given vector and returns it, so a scratch vector avoids allocation.
        return computeWorldPosition(bone, position);
    }

    /** The point's rotation in world coordinates. */
    public float apply(Bone bone) {
        return computeWorldRotation(bone);
    }
}
