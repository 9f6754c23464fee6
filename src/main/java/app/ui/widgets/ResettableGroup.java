/*
 * Group with a reset hook that does nothing unless a subclass overrides it.
 */
package app.ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class ResettableGroup extends Group
{
    public void reset() {
    }
}
