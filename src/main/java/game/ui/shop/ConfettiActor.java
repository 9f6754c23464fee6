/*
 * Draws an endless confetti effect. A single rectangle emitter spawns particles inside the given
 * bounds, using four colours and the "k_flare_confetti" regions. There is no separate update step:
 * draw both advances every particle by the frame time and renders it, then spawns new ones while
 * the emitter is active. Particles are pooled, so clear and expiry both return them to Pools.
 */
package game.ui.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import java.util.Arrays;

import app.ui.widgets.ResettableGroup;
import util.ActionUtil;
import game.core.ConfettiEmitter;

public final class ConfettiActor extends ResettableGroup {

    public static final Color BLUE = Color.valueOf("2463e5");
    public static final Color GREEN = Color.valueOf("b0d000");
    public static final Color AMBER = Color.valueOf("ffb300");
    public static final Color RED = Color.valueOf("fd2b50");

    /**
     * Holds the single rectangle emitter. The draw and clear loops still iterate the emitter list
     * generally.
     */
    public ConfettiEmitter emitter;

    public ConfettiActor(Rectangle bounds) {
        setTouchable(Touchable.disabled);
        setTransform(false);

        final Array<? extends TextureRegion> pieces = ActionUtil.effectAtlas.findRegions("k_flare_confetti");
        final Color[] colors = new Color[] {
                BLUE, GREEN, AMBER, RED
        };
        final TextureRegion[] regions = pieces.toArray();

        final ConfettiEmitter.ParticleConfig config = new ConfettiEmitter.ParticleConfig();
        // Particle size range and the ranges for vertical speed, spin, horizontal speed and
        // spread. These are read by the emitter when it spawns particles.
        config.minSize = 10;
        config.maxSize = 20;

        config.minSpeedY = 0.2f;
        config.maxSpeedY = 0.8f;

        config.minSpin = -360;
        config.maxSpin = 360;

        config.minSpeedX = -10;
        config.maxSpeedX = -4;

        config.minSpread = -5;
        config.maxSpread = 5;

        // Copies keep the config's arrays typed as Color[] and TextureRegion[] regardless of what
        // pieces.toArray returned.
        config.colors = Arrays.copyOf(colors, colors.length, Color[].class);
        config.regions = Arrays.copyOf(regions, regions.length, TextureRegion[].class);

        final ConfettiEmitter.Emitter component = new ConfettiEmitter.RectangleEmitter(config, bounds);
        // An active emitter spawns on every draw, so the confetti never stops on its own.
        component.active = true;

        final ConfettiEmitter.Emitter[] components = new ConfettiEmitter.Emitter[] {
                component
        };
        emitter = new ConfettiEmitter(components);
    }

    @Override
    public final void clear() {
        final ConfettiEmitter emitter = this.emitter;
        for (int i = 0; i < emitter.emitters.size; i++) {
            final ConfettiEmitter.Emitter component = (ConfettiEmitter.Emitter) emitter.emitters.get(i);
            int size = component.particles.size;
            // Walking from the end lets removeIndex run without shifting the elements still to be
            // visited. Each removed particle is then returned to the pool.
            while (--size >= 0) {
                Pools.free(component.particles.removeIndex(size));
            }
        }
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // The batch colour is saved here and restored at the end, so other actors are not tinted
        // by the last particle.
        final float prevPackedColor = batch.getPackedColor();
        batch.setColor(getColor());
        final ConfettiEmitter emitter = this.emitter;
        final float rawDeltaTime = Gdx.graphics.getRawDeltaTime();
        for (int i = 0; i < emitter.emitters.size; i++) {
            final ConfettiEmitter.Emitter component = (ConfettiEmitter.Emitter) emitter.emitters.get(i);
            // Iterates backwards so that removing an expired particle mid-loop does not skip the
            // next one.
            for (int p = component.particles.size - 1; p >= 0; p--) {
                final ConfettiEmitter.Particle particle = component.particles.get(p);
                // The step is capped at 0.033 s, so a long frame (for example after a pause) moves
                // particles at most about one 30 fps frame.
                final float step = Math.min(rawDeltaTime, 0.033F);
                final Vector2 velocity = particle.velocity;
                final float dx = velocity.x * step;
                final float velocityY = velocity.y;
                final float gravity = particle.lift;
                // vertical displacement for this step
                final float dy = com.applovin.exoplayer2.e.e.g_2.e(gravity, 0.5F, step, step, velocityY * step);
                if (dx != 0.0F || dy != 0.0F) {
                    particle.x += dx;
                    particle.y += dy;
                }
                // Vertical velocity is integrated after the position, using the lift value as
                // acceleration.
                velocity.y = gravity * step + velocityY;
                final float flip = particle.scale;
                final float flipSpeed = particle.velocityX;
                // The scale oscillates like a flipping card. It grows by its speed each step, and
                // the speed reverses once the scale passes 1 or -1.
                final float newFlip = flipSpeed * step + flip;
                particle.scale = newFlip;
                final float rotation = particle.angle;
                particle.angle = particle.spin * step + rotation;
                // reverse the flip direction once it passes either side
                if (newFlip > 1.0F && flipSpeed > 0.0F || newFlip < -1.0F && flipSpeed < 0.0F) {
                    particle.velocityX = flipSpeed * -1.0F;
                }
                // Expiry is checked before drawing, so an expiring particle is still drawn this
                // frame and removed afterwards.
                final boolean expired = component.shouldRemove(particle);
                final Color color = batch.getColor();
                final Color tint = particle.tint;
                // Particle alpha is multiplied with the batch alpha, the parent alpha and the
                // particle's own alpha, so fading the actor fades the confetti.
                batch.setColor(tint.r, tint.g, tint.b, tint.a * color.a * parentAlpha * particle.alpha);
                final float height = particle.size;
                // Width is the size times the speedY field. The origin is shifted by sway, so
                // rotation pivots off-centre.
                final float width = height * particle.speedY;
                batch.draw(particle.region, particle.x, particle.y, width / 2.0F + particle.sway, height / 2.0F,
                        width, height, particle.scale, 1.0F, particle.angle);
                batch.setColor(color);
                if (expired) {
                    component.particles.removeIndex(p);
                    Pools.free(particle);
                }
            }
            if (component.active) {
                // Spawning happens after the update, so new particles are first moved and drawn on
                // the next frame.
                component.spawn();
            }
        }
        batch.setPackedColor(prevPackedColor);
    }
}
