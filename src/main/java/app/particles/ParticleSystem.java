/*
 * A self-removing pooled group that steps a set of ParticleState objects in fixed 1/60 s ticks,
 * draws each as a tinted, scaled sprite, and returns finished particles and then itself to the
 * libGDX Pools. act spends each particle's accumulated time, applying velocity, drag and gravity,
 * and after fadeStart shrinks its scale by fadeRate every tick until it reaches zero and the
 * particle is freed. Once the set is empty the system removes itself from its parent and frees
 * itself, so a caller must not keep using it afterwards.
 */
package app.particles;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import java.util.HashSet;
import java.util.Iterator;

public final class ParticleSystem extends Group implements Pool.Poolable {
    public HashSet<ParticleState> particles;
    public boolean additive;
    public boolean followsParent;

    public ParticleSystem() {
        this.particles = new HashSet<>();
        this.additive = false;
        this.followsParent = false;
        // Particles neither receive input nor use the group transform; draw positions them itself.
        this.setTouchable(Touchable.disabled);
        this.setTransform(false);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        float timeStepSeconds = 1f / 60f;
        for (Iterator<ParticleState> it = particles.iterator(); it.hasNext();) {
            ParticleState par = it.next();
            par.frameTime += delta;
            // advance the simulation in fixed 1/60 s steps
            while (par.frameTime > timeStepSeconds) {
                par.frameTime -= timeStepSeconds;
                if (par.region != null) {
                    par.age += timeStepSeconds;
                    par.width = par.region.getRegionWidth() * par.scaleX;
                    par.height = par.region.getRegionHeight() * par.scaleY;
                    float prevX = par.x;
                    float prevY = par.y;
                    par.x += par.vx * timeStepSeconds;
                    par.y += par.vy * timeStepSeconds;
                    par.velocity.set(par.x, par.y).sub(prevX, prevY);
                    float speed = par.velocity.len();
                    par.stretch = 1 + (speed * 0);
                    par.vx -= par.vx * par.drag;
                    // vy becomes vy*(1-drag) plus gravity for one tick; from rest with the
                    // defaults (drag 0.02, gravity -130) that is about -2.17.
                    par.vy = par.gravityAccel * timeStepSeconds + par.vy - par.vy * par.drag;
                    if (par.age >= par.fadeStart) {
                        // With fadeRate 0.06 a scale of 1 hits zero after 17 ticks, about 0.28 s
                        // past fadeStart; the clamp makes it exactly 0 so the removal check below
                        // matches.
                        par.scale = MathUtils.clamp(par.scale - par.fadeRate, 0, 1);
                        par.alpha = MathUtils.clamp(par.alpha - 0, 0, 1);
                    }
                }
            }
            if (par.scale == 0) {
                it.remove();
                Pools.free(par);
            }
        }
        // This also fires on the first act of a system that has had no particles added yet.
        if (particles.size() == 0) {
            remove();
            Pools.free(this);
        }
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if (additive) batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        for (ParticleState par : particles) {
            float downstreamScrollX = 0;
            float downstreamScrollY = 0;
            // Without followsParent the group position is ignored and particle coordinates are
            // used as they are.
            if (followsParent) {
                downstreamScrollX = getX();
                downstreamScrollY = getY();
            }
            if (par.region != null) {
                float tintPacked = batch.getPackedColor();
                batch.setColor(par.tint.r, par.tint.g, par.tint.b, par.tint.a * par.alpha * parentAlpha);
                // x and y are the particle's center; scaling happens about the center and no
                // rotation is applied.
                batch.draw(par.region, downstreamScrollX + par.x - par.width / 2, downstreamScrollY + par.y - par.height * par.stretch / 2, par.width / 2, par.height / 2, par.width, par.height * par.stretch, par.scale, par.scale, 0);
                batch.setPackedColor(tintPacked);
            }
        }
        if (additive) batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public final void reset() {
        // Frees every particle back to Pools and clears position and flags so the pooled system
        // starts fresh.
        for (ParticleState particle : particles) Pools.free(particle);
        particles.clear();
        setX(0);
        setY(0);
        additive = false;
        followsParent = false;
    }
}
