/*
 * Disposes whichever screen the wrapped Game shows at call time, not a fixed one.
 */
package app.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.utils.Disposable;

public final class GameDisposable implements Disposable {
	public Game game;

	public GameDisposable(Game game) {
		super();
		this.game = game;
	}

	public void dispose() {
		this.game.getScreen().dispose();
	}
}
