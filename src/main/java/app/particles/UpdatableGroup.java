/*
 * An actor holding a list of lightweight updatable elements: act steps each one and releases and
 * removes those that report finished, and clear releases them all. Each element type supplies its
 * own isFinished and release, which for Particle returns it to its pool.
 */
package app.particles;

import com.badlogic.gdx.graphics.g2d.LightActable;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

public class UpdatableGroup<T extends UpdatableGroup.Updatable> extends Actor {
    /**
     * Unordered, so removeIndex moves the last element into the gap; act iterates backwards, so
     * that moved element has already been stepped.
     */
    public Array<T> elements = new Array<>(false, 16, (Class<T>) Updatable.class);

    @Override
    public final void act(float delta) {
        if (!elements.isEmpty())
            for (int n = elements.size, i = n - 1; i >= 0; i--) {
                elements.get(i).act(delta);
                if (elements.get(i).isFinished()) {
                    elements.get(i).release();
                    elements.removeIndex(i);
                } // remove it.
            } // loop through and remove finished elements.
    }

    @Override
    public final void clear() {
        super.clear();
        if (elements.size > 0) for (T element : this.elements) if (element != null) element.release();
        elements.clear();
        elements.truncate(16);
    }

    /**
     * Base for elements: finished ones are released by the group, which drops them from its list.
     */
    public abstract static class Updatable extends LightActable implements Pool.Poolable {

        public abstract boolean isFinished();

        public abstract void release();
    }
}
