/*
 * Builds a row of three SlotGroups indexed 0 to 2, storing each one at its index.
 */
package ui.scene;

import com.badlogic.gdx.graphics.Color;

import game.core.Module;

import app.game2.Palette;

public final class SlotRow extends NonTouchableGroup {
    public final SlotGroup[] slotGroups;

    public SlotRow() {
        new Module();
        Color color = Palette.baseColor;
        slotGroups = new SlotGroup[3];

        int size = slotGroups.length;
        // The loop counts down from 2 to 0, so the children list is 2, 1, 0 and slot 0 is drawn
        // last, on top.
        for (int i = size - 1; i >= 0; i--) {
            SlotGroup slotGroup = new SlotGroup(i);
            slotGroups[i] = slotGroup;
            addActor(slotGroup);
        }
    }
}
