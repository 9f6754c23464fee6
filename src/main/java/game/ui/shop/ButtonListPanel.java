/*
 * Rebuilds two vertical columns of spine-driven buttons each time reset runs. It reads the task
 * lists from TaskManager and turns them into SpineButtons that share one CombineSpinePanel. The
 * top list goes in the left column and the late list in the right column. Both columns start at
 * the board's top bar and stack downward. Buttons are kept in the two lists and in the name
 * registry so the next reset can remove them first.
 */
package game.ui.shop;

import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import app.ui.widgets.ResettableGroup;
import app.ui.widgets.WidgetRegistry;
import app.game.GameScreen;
import app.session.TaskManager;
import game.core.Display;

public final class ButtonListPanel extends WidgetRegistry {

    /**
     * Bottom edge of the last button placed in each column. These are reset to the top bar's y on
     * every reset.
     */
    public float topCursorY = 0;
    public float bottomCursorY = 0;

    public ArrayList<ResettableGroup> topButtons;
    public ArrayList<ResettableGroup> bottomButtons;

    /**
     * Shared skeleton that every button built in reset attaches to. Its stage actor is added once
     * in the constructor.
     */
    public CombineSpinePanel spine;

    public ButtonListPanel() {
        setTransform(false);

        topButtons = new ArrayList<>();
        bottomButtons = new ArrayList<>();

        addActor((spine = new CombineSpinePanel()).stage);

    }

    @Override
    public final void reset() {
        // Clears the skeleton's animation tracks and counter before the new buttons are built. The
        // clear-icons animation then runs on track 0, so old icons don't linger.
        spine.stage.getAnimationState().clearTracks();
        spine.counter = 1;
        spine.setAnimation(0, "00_clear_icons", false);
        for (int i = 0; i < topButtons.size(); i++) {
            ResettableGroup widget = topButtons.get(i);
            if (widget != null) {
                widget.remove();
            }
        }
        // Buttons from the previous reset are detached and forgotten before new ones are created.
        // Repeated resets therefore never stack duplicates.
        topButtons.clear();
        for (int i = 0; i < bottomButtons.size(); i++) {
            ResettableGroup widget = bottomButtons.get(i);
            if (widget != null) {
                widget.remove();
            }
        }
        bottomButtons.clear();

        // Both columns start at the top bar's y. Example: top bar at y=700 and buttons 60 tall
        // give bottoms at 627, then 554 (60 plus a 13-unit gap each).
        topCursorY = GameScreen.instance.board.reset2().topBar.getY();
        bottomCursorY = topCursorY;

        TaskManager manager = TaskManager.getInstance();
        for (SpineButton action : manager.buildLayouts(manager.displayed, spine)) {
            if (action != null) {
                // update vertical cursor
                topCursorY -= (action.getHeight() + 13);

                // move to position
                action.setX(Display.offsetX + 70, Align.center);
                // The x offset is 70 from the left display edge. Bottom alignment combined with
                // the decremented cursor makes each button's bottom edge the new cursor.
                action.setY(topCursorY, Align.bottom);

                // replace any widget registered under the same name
                if (widgets.containsKey(action.getName())) {
                    // A button whose name is already registered replaces the old actor, so names
                    // stay unique among children.
                    removeActor((com.badlogic.gdx.scenes.scene2d.Actor) widgets.get(action.getName()));
                }
                addActor(action);
                widgets.put(action.getName(), action);

                // register for removal on the next reset
                topButtons.add(action);

                // Called only after the button is positioned and added to the group.
                action.onShown();
            }
        }

        // The second column uses the late task list and sits 70 in from the right edge of a
        // 480-wide display, measured from Display.offsetX.
        manager = TaskManager.getInstance();
        for (SpineButton action : manager.buildLayouts(manager.lateTasks, spine)) {
            if (action != null) {
                // update vertical cursor
                bottomCursorY -= (action.getHeight() + 13);

                // move to position
                action.setX(Display.offsetX + 480 - 70, Align.center);
                action.setY(bottomCursorY, Align.bottom);

                // replace any widget registered under the same name
                if (widgets.containsKey(action.getName())) {
                    removeActor((com.badlogic.gdx.scenes.scene2d.Actor) widgets.get(action.getName()));
                }
                addActor(action);
                widgets.put(action.getName(), action);

                // register for removal on the next reset
                bottomButtons.add(action);

                action.onShown();
            }
        }
    }

}
