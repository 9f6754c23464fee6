/*
 * A row of up to 30 slots holding Bubble actors taken from the board's tray. It keeps the buttons
 * array and a TrackSlots layout in the same slot order. insertButton puts a bubble in the slot
 * after the highest occupied one. It then moves the bubble from the tray into this group, keeping
 * its screen position, and records a pooled LevelSlot with its target x. removeButton frees the
 * slot and detaches the bubble; act advances the layout every frame.
 */
package game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import app.effects.BoardStage;
import app.effects.Bubble;
import app.effects.TrackSlots;

import app.game2.Palette;

import app.scene.ActorGroup;

public final class BallSpawner extends ActorGroup<Bubble> {
	/** Buttons by slot; a null entry is a free slot */
	public Bubble[] buttons;
	public TrackSlots layout;
	
	public BallSpawner() {
		// Ordered array with capacity 30, matching the slot count.
		super(new com.badlogic.gdx.utils.Array<Bubble>(true, 30, Bubble.class));
		Color color = Palette.baseColor;
		slots.size = 30;
		layout = new TrackSlots(this);
		
		buttons = new Bubble[30];
	
		
		// Seven 54 px slots wide and one slot high.
		setSize(7 * 54.0F, 54.0F);
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		layout.update(delta);
		
	}
	public int insertButton(Bubble button) {
		button.addFlag(2);
		Color color = Palette.baseColor;

		// First, a free slot should be found
		int index = -1;
		// Scans down from the top for the highest occupied slot, so gaps below it are not
		// refilled. Occupied slots 0 and 3 give index 4; an empty row gives 0; a taken slot 29
		// gives 30.
		for (int i = 29; i >= 0; i--) if (buttons[i] != null) {
			index = i + 1;
			break;
		}
		if (index < 0) index = 0;
		color = Palette.baseColor;
		
		// Then swap it with next slot to make it free
		for (int i = 29; i > index; i--) {
			Bubble previous = buttons[i - 1];
			buttons[i - 1] = buttons[i];
			buttons[i] = previous;
		}
		color = Palette.baseColor;
		
		// Is stack full
		if (index == 30) {
			return -1;
		}
		
		// Add button to the slot
		buttons[index] = button;
		
		// Slot in layout
		for (int i = 29; i > index; i--) {
			layout.swapSlots(i - 1, i);
		}
		LevelSlot[] slots = (LevelSlot[]) layout.slots;
		// Reuses an existing entry, or takes a LevelSlot from the pool; LevelSlot.reset clears
		// entries returned to the pool.
		if (slots[index] == null) {
			slots[index] = Pools.obtain(LevelSlot.class);
		}

		LevelSlot slot = ((LevelSlot[]) layout.slots)[index];
		BallSpawner owner = (BallSpawner) layout.owner;
		slot.button = owner.buttons[index];
		slot.slotGroup = owner;
		// 27 is half of the 54 px slot
		slot.slotX = owner.slotX(index) - 27.0F;

		// Converts the button's position into this group's coordinates. Buttons inside the tray's
		// block container first get the tray's offset added.
		float dX = button.x - getX();
		float dY = button.y - getY();
		if (button.group == BoardStage.getInstance().tray.blockContainer){
			dX = dX + BoardStage.getInstance().tray.getX();
			dY = dY + BoardStage.getInstance().tray.getY();
		}
		// Removes the button from the tray before re-parenting it here, so it never belongs to
		// both.
		BoardStage.getInstance().tray.controller.removeItem(button);
		BoardStage.getInstance().tray.removeBlock(button);
		
		this.addChild(button);
		
		
		
		button.setPosition(dX, dY);
		
		return index;
		
	}
	
	public float slotX(int slot) {
		Color color = Palette.baseColor;
		// Slot 0 is rightmost at 30 + 378 - 27 = 381; each slot steps 59 px left (a 54 px slot
		// plus a 5 px gap), so slot 1 is at 322.
		return 6 * 5.0F + 7 * 54.0F - slot * 59.0F - 27.0F;
	}
	
	public void removeButton(Bubble button) {
		// Clears only the first matching slot; the bubble is still detached when this group owns
		// it, even if no slot held it.
		for (int i = 0; i < buttons.length; i++) if (buttons[i] == button) {
			layout.removeItem(button);
			buttons[i] = null;
			break;
		}
		
		if (button.group == this) {
			button.removeFromGroup();
		}
	}
}
