/*
 * Confetti built from emitters that each keep their own list of pooled particles. RectangleEmitter
 * tops its area up to 100 particles, starting each at a random x on the top edge with size,
 * speeds, spin, colour and region drawn from a ParticleConfig. Callers ask shouldRemove about each
 * particle; a particle that has left the sides or bottom lowers the spawned count, so the next
 * spawn call replaces it.
 */
package game.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public final class ConfettiEmitter {

    public Array<Emitter> emitters;

    public ConfettiEmitter(Emitter... emitters) {
        this.emitters = Array.with(emitters);
    }

    public interface ParticleParams {
    }

    public static abstract class Emitter {

        public boolean active;
        /**
         * Unordered array: removing an element may move the last one into its slot, so particle
         * order is not kept.
         */
        public Array<Particle> particles = new Array<>(false, 32);

        public Emitter() {
            active = true;
        }

        public abstract void spawn();

        public abstract boolean shouldRemove(Particle particle);
    }

    public static final class RectangleEmitter extends Emitter {

        public int capacity;
        public ParticleParams config;
        public Rectangle area;
        /**
         * Live particle count; spawn raises it to capacity and each true from shouldRemove lowers
         * it by one.
         */
        public int spawned = 0;

        /**
         * spawn runs at once, so a new emitter starts with the full 100 particles.
         */
        public RectangleEmitter(ParticleConfig particleParams, Rectangle area) {
            this.area = area;
            this.capacity = 100;
            config = particleParams;
            spawn();
        }

        @Override
        public final void spawn() {
            while (spawned < capacity) {

                float x = MathUtils.random(area.x, area.x + area.width);
                float y = area.y + area.height;

                Particle particle = Pools.obtain(Particle.class);

                ParticleConfig config = (ParticleConfig) this.config;
                float nextSize = MathUtils.random(config.minSize, config.maxSize);
                float nextSpeedY = MathUtils.random(config.minSpeedY, config.maxSpeedY);
                float swayDistance = MathUtils.random(config.minSpeedX, config.maxSpeedX);
                float liftDistance = MathUtils.random(config.minSpread, config.maxSpread);
                float spin = MathUtils.random(config.minSpin, config.maxSpin);
                // MathUtils.random(int) is inclusive, so these give an index from 0 to length - 1
                // and each entry can be picked.
                Color pickedColor = config.colors[MathUtils.random(config.colors.length - 1)];
                TextureRegion pickedTexture = config.regions[MathUtils.random(config.regions.length - 1)];

                particle.size = nextSize;
                particle.speedY = nextSpeedY;
                particle.velocityX = -swayDistance;
                particle.sway = swayDistance;
                particle.alpha = 1.0f;
                particle.lift = liftDistance;
                particle.tint = pickedColor;
                particle.scale = 1f;
                particle.spin = spin;

                particle.region = pickedTexture;


                // Shifts x by half the size so the particle is centred on the sampled point: size
                // 20 at x = 100 gives x = 90.
                x += -nextSize / 2f;

                if (particle.x != x)
                    particle.x = x;
                if (particle.y != y)
                    particle.y = y;

                // Gaussian starting velocity with spread 30 vertically and 50 horizontally. The
                // angle centres on -90 with spread 30 and is capped at -5: a draw of 3.0 gives 0,
                // which becomes -5.
                particle.velocity.y = (float) (MathUtils.random.nextGaussian() * 30.0);
                particle.velocity.x = (float) (MathUtils.random.nextGaussian() * 50.0);
                particle.angle = Math.min((float) (MathUtils.random.nextGaussian() * 30.0) + -90.0f, -5.0f);

                particles.add(particle);
                spawned++;
            }
        }

        @Override
        public final boolean shouldRemove(Particle particle) {
            // Removal tests in order: right edge past the area's right side, left edge past its
            // left side, then the projected bottom below the area.
            if (particle.x + particle.size > area.x + area.width) {
                spawned--;
                return true;
            } else if (particle.x - particle.size < area.x) {
                spawned--;
                return true;
            } else {
                // Example: speedY -2, size 10, y 15 gives offsetY -5, below an area starting at y
                // 0, so the particle is removed.
                float offsetY = (particle.speedY * particle.size) + particle.y;
                if (offsetY < area.y) {
                    spawned--;
                    return true;
                }
            }
            return false;
        }
    }

    public static final class Particle implements Pool.Poolable {

        public TextureRegion region;
        public float scale = 1f;
        public float size;
        public Color tint;
        public Vector2 velocity = new Vector2();
        public float angle;
        public float spin;
        public float speedY;
        public float alpha = 1.0f;
        public float lift;
        public float sway;
        public float velocityX;

        public float x;
        public float y;

        /**
         * Only scale is restored, since spawn overwrites every other field before a pooled
         * particle is reused.
         */
        @Override
        public final void reset() {
            scale = 1;
        }
    }

    public static final class ParticleConfig implements ParticleParams {

        public float maxSize;
        public float minSize;
        public float minSpeedY;
        public float maxSpeedY;
        public float minSpin;
        public float maxSpin;
        public float minSpeedX;
        public float maxSpeedX;
        public float minSpread;
        public float maxSpread;
        public Color[] colors;
        public TextureRegion[] regions;

        public ParticleConfig() {
        }
    }
}
