/*
 * Click listener that runs the Runnable given at construction whenever scene2d reports a click.
 */
package ui.effects;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class RunnableClickListener extends ClickListener {
	
	public final Runnable action;

	public RunnableClickListener(final Runnable action) {
		this.action = action;
	}
	
	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		action.run();
	}
}
