/*
 * Base for screens whose input goes to a CenteredStage: show installs it as input processor and
 * fires markReady on first show, and BackKeyListener forwards back keys to onBackPressed.
 */
package app.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import game.viewport.CenteredStage;

public class BaseScreen extends ScreenAdapter {
	public CenteredStage inputProcessor;
	public boolean ready;

	public void markReady() {
		ready = true;
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this.inputProcessor);
		// ready is set first, so markReady runs once per instance.
		if(!ready) {
			this.ready = true;
			markReady();
		}
	}

	public final class BackKeyListener extends InputListener {

		@Override
		public final boolean keyDown(InputEvent event, int keycode) {
			// 4 is Android BACK, 111 is ESCAPE
			if(keycode != 4 && keycode != 111) {
				return false;
			}
			BaseScreen.this.onBackPressed();
			return true;
		}
	}

	public void onBackPressed() {
		throw null;
	}
}
