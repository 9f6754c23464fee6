/*
 * Mutable, poolable state of one particle stepped and drawn by ParticleSystem: position, velocity,
 * size, fade and tint. The constructor sets the physics defaults and allocates the tint and
 * velocity objects once, and reset clears the per-life fields so a pooled instance can be reused.
 */
package app.particles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public final class ParticleState implements Pool.Poolable {
    public float alpha;
    public float age;
    /**
     * Time received but not yet consumed by a fixed simulation step.
     */
    public float frameTime;

    public float vx;
    public float vy;
    public float height;
    public float width;
    public float scale;  // the global scale of the particle, which gets mutated
    public float stretch;
    public TextureRegion region;  // the sub-sprite
    public float scaleX;
    public float scaleY;  // these values do not get modified during the particle's lifetime
    public Color tint;  // tint applied to the particle color
    public float gravityAccel;
    public float drag;
    public float fadeStart;
    public float fadeRate;
    public Vector2 velocity;
    public float x;
    public float y;

    /**
     * drag, gravityAccel, fadeStart and fadeRate are set only here, so values changed for one life
     * carry over when the instance is reused.
     */
    public ParticleState() {
        this.drag = 0.02f;
        this.gravityAccel = -130f;
        this.fadeStart = 0.1f;
        this.fadeRate = 0.06f;
        this.tint = new Color(1, 1, 1, 1);
        this.scaleX = 1f;
        this.scaleY = 1f;
        this.velocity = new Vector2();
        this.reset();
    }

    @Override
    public final void reset() {
        velocity.set(0, 0);
        tint.set(1, 1, 1, 1);
        region = null;
        scaleX = 1;
        scaleY = 1;
        width = 0;
        height = 0;
        stretch = 0;
        scale = 1;
        alpha = 1;
        age = 0;
        vx = 0;
        vy = 0;
        frameTime = 0;
    }
}
