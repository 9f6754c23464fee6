/*
 * A group whose actions and children advance only while active is true, and which runs an optional
 * callback after each change to its child list.
 */
package app.ui.menu;

import app.ui.widgets.ResettableGroup;

public final class GatedGroup extends ResettableGroup {

    // ========================================================================
    // Fields
    // ========================================================================

    public Runnable action;
    public boolean active = true;

    // ========================================================================
    // Methods
    // ========================================================================

    @Override
    public final void act(float delta) {
        // Setting active to false stops actions but not drawing.
        if (this.active) super.act(delta);
    }

    @Override
    public final void childrenChanged() {
        super.childrenChanged();
        if (action != null) {
            action.run();
        }
    }
}
