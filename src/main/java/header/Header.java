package header;

import com.badlogic.gdx.scenes.scene2d.Group;

import ui.scene.SlotGroup;

/**
 * The top part of a slot group.
 */
public final class Header extends Group {
    /**
     * The slot group this header belongs to; fixed at construction.
     */
    public final SlotGroup slot;

    public Header(SlotGroup slot) {
        this.slot = slot;
    }
}
