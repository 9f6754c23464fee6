package app.ui;

import com.badlogic.gdx.utils.Disposable;

/**
 * Ресурс, который снимает запланированный Runnable из очереди Handler'а
 * при вызове {@link #dispose()}.
 */
public final class HandlerDisposable implements Disposable {

	public final Level owner;

	public final Runnable callback;


	public HandlerDisposable(Level owner, Runnable callback) {
		this.owner = owner;
		this.callback = callback;
	}


	/**
	 * Снимает ранее запланированный {@link #callback} из очереди Handler'а.
	 */
	@Override
	public final void dispose() {

		// Removes only pending posts of this exact Runnable; one already running is not stopped,
		// and repeated calls have no further effect.
		owner.handler.removeCallbacks(callback);
	}


}
