/*
 * Pool entry linking a bubble to its BallSpawner and target x; reset clears all three so the entry
 * can be reused.
 */
package game.ui;

import app.effects.Bubble;

import app.pool.ArrayEntry;

public final class LevelSlot extends ArrayEntry {
	public Bubble button;
	public BallSpawner slotGroup;
	public float slotX;
	
	@Override
	public void reset() {
		super.reset();
		button = null;
		slotGroup = null;
		slotX = 0.0F;
		
	}
}
