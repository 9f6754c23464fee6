package app.particles;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Draws its particles offset by the group position.
 */
public final class EffectGroup extends UpdatableGroup<Particle> {
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if (elements.isEmpty()) return;
        float x = getX();
        float y = getY();
        // Particles are stored in local coordinates; shift them by the group position while drawing
        for (int i = 0, n = elements.size; i < n; i++) {
            // Every particle is moved before any is drawn; each is moved back right after its
            // draw.
            elements.get(i).moveBy(x, y);
        }
        for (int i = 0, n = elements.size; i < n; i++) {
            elements.get(i).draw(batch, parentAlpha);
            elements.get(i).moveBy(-x, -y);
        }
    }
}
