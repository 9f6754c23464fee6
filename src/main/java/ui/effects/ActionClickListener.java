/*
 * Click listener that runs the SettingsToggleTask passed to its constructor on every click; the
 * field's Runnable type means that task is a Runnable.
 */
package ui.effects;

import app.popup2.SettingsToggleTask;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class ActionClickListener extends ClickListener {
	
	public final Runnable action;

	public ActionClickListener(final SettingsToggleTask action) {
		this.action = action;
	}
	
	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		action.run();
	}
}
