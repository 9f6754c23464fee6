/*
 * Keeps widgets by string id, returns them cast to the caller's type, and resets every registered
 * widget when it is itself reset.
 */
package app.ui.widgets;

import java.util.HashMap;

public abstract class WidgetRegistry extends ResettableGroup {

    public HashMap widgets = new HashMap<String, ResettableGroup>();

    @SuppressWarnings("unchecked")
    public final <T extends ResettableGroup> T getWidget(String id) {
        return (T)widgets.get(id);
    }

    @Override
    public void reset() {
        for(Object obj : widgets.values())
            ((ResettableGroup) obj).reset();
    }
}
