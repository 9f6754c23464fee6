/*
 * Pairs a column's ball list with its grid label inside one non-transforming, untouchable group.
 * Children therefore use the parent's coordinates, and the label is drawn over the balls.
 */
package app.effects;

import app.gate.TowerSprite;
import app.scene.ActorGroup;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/** Scene-graph group that pairs a slot column's ball list with its grid label. */
public final class SlotGroup extends Group implements Pool.Poolable {

    public ActorGroup<Bubble> balls;
    public TowerSprite.GridRenderer label;

    public SlotGroup(int column, app.effects.BoardStage board) {
        setTransform(false);
        setTouchable(Touchable.disabled);
        balls = new ActorGroup<>(new Array<>(true, 10, Bubble.class));
        label = new TowerSprite.GridRenderer(column, board);

        addActor(balls);
        addActor(label);
    }

    @Override
    public void reset() {
        // clear() drops both children. The ball list is emptied, and both are re-added in
        // constructor order so the label stays on top.
        clear();

        balls.clear();
        addActor(balls);
        addActor(label);
    }
}
