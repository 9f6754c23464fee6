package font;

import com.badlogic.gdx.utils.Disposable;

import app.AppGlobals;

/**
 * Owns the distance-field font shader of {@link AppGlobals}: disposing the holder disposes it.
 */
public final class ShaderHolder implements Disposable {

	@Override
	public void dispose () {
		if (AppGlobals.shaderProgram != null) AppGlobals.shaderProgram.dispose();
		// A second dispose finds null above and does nothing; the field is always cleared.
		AppGlobals.shaderProgram = null;
	}
}
