/*
 * Base group that turns off its transform and its touch input, so neither it nor its children
 * receive touch events.
 */
package ui.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public abstract class NonTouchableGroup extends Group {
    public NonTouchableGroup() {
        setTransform(false);
        setTouchable(Touchable.disabled);
    }
}
