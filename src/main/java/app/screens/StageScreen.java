/*
 * Stage-backed screen that clears to black, advances and draws its stage, ticks EventTracker each
 * frame, and keeps the viewport matched to the window size.
 */
package app.screens;

import app.popup.PopupManager;
import com.badlogic.gdx.Gdx;
import game.core.EventTracker;
import game.core.MusicManager;

public abstract class StageScreen extends BaseScreen {
	@Override
	public void hide() {
		// Every queued popup is removed on hide so none carries into the next screen.
		PopupManager popupManager = PopupManager.getInstance();
		while(popupManager.queue.peekFirst() != null) {
			popupManager.queue.pop().remove();
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		Gdx.gl.glClear(16384 | 256);
		this.inputProcessor.act(delta);
		this.inputProcessor.draw();
		EventTracker.update(delta);
		int frameCount = MusicManager.counter;
	}

	@Override
	public final void resize(int width, int height) {
		this.inputProcessor.getViewport().update(width, height, true);
	}

	@Override
	public void onBackPressed() {}
}
