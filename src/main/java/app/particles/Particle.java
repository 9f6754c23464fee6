/*
 * A single pooled sprite particle driven by simple ballistic motion. act moves it under constant
 * gravity, then spins, scales and fades it, and flags it dead once it leaves the horizontal band,
 * drops below the bottom margin, or becomes tiny or transparent. draw tints the batch with the
 * particle's alpha, draws the region centered, and restores the batch color. The container's
 * isFinished and release calls send dead particles back to the shared static pool, where reset
 * restores defaults before reuse.
 */
package app.particles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import app.util.TextureDrawer;

public final class Particle extends UpdatableGroup.Updatable {

    public static com.badlogic.gdx.utils.Pool<Particle> pool = new com.badlogic.gdx.utils.Pool<Particle>(128, 128) {
        @Override
        protected Particle newObject() {
            return new Particle();
        }
    };

    static {
        // Warms the pool with 128 instances up front; the pool's maximum is also 128, so particles
        // freed beyond that are not kept.
        for (int i = 0; i < 128; i++) pool.free(new Particle());
    }

    public float velocityY;
    public float velocityX;
    public float alphaSpeed;
    public float scaleSpeed;
    public float rotationSpeed;
    public boolean dead;

    public float gravity;
    public float damping;
    public float margin;

    public Color tint;

    public TextureRegion region;

    public Particle() {
        this.damping = 1f;
        this.gravity = -1920f;
    }

    @Override
    public final boolean isFinished() {
        return dead;
    }

    @Override
    public final void act(float delta) {
        if (dead) return;
        // Exact displacement for constant acceleration, v*t + g*t²/2. With delta 1/60, gravity
        // -1920 and velocityY 0, y drops by about 0.267 and velocityY then becomes -32.
        moveBy(velocityX * delta, gravity * 0.5f * delta * delta + velocityY * delta);
        velocityY += gravity * delta;
        rotateBy(rotationSpeed * delta);
        scaleBy(scaleSpeed * delta);
        setAlpha(MathUtils.clamp(alphaSpeed * delta + getAlpha(), 0f, 1f));
        // Only the left, right and bottom edges are tested, each widened by margin, so a particle
        // may rise above the top freely.
        if (getX() < -margin || getX() > 480 + margin || getY() < -margin) dead = true;
        else if (getScaleX() <= 0.01 || getAlpha() <= 0.01f) dead = true;
        // Damping is applied once per act call regardless of delta; the default of 1 leaves the
        // speeds unchanged.
        velocityX *= damping;
        velocityY *= damping;
        rotationSpeed *= damping;
    }

    @Override
    public final void release() {
        pool.free(this);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if (dead) return;
        float colorPacked = batch.getPackedColor();
        if (tint == null) batch.setColor(1, 1, 1, getAlpha());
        else batch.setColor(tint.r, tint.g, tint.b, getAlpha() * tint.a);
        // Only scaleX is passed, so the particle is always drawn with uniform scale.
        TextureDrawer.drawCentered(batch, region, getX(), getY(), getScaleX(), getRotation());
        batch.setPackedColor(colorPacked);
    }

    /**
     * Velocities, rotationSpeed and margin are not touched here, so whoever takes a particle from
     * the pool sets them.
     */
    @Override
    public final void reset() {
        dead = false;
        region = null;
        tint = null;
        alphaSpeed = 0f;
        scaleSpeed = 0f;
        damping = 1f;
        gravity = -1920f;
        setAlpha(1f);
        setScale(1f);
    }
}
