/*
 * Tracks play sessions through the libGDX lifecycle, giving each session a random id and a start
 * time and counting sessions in preferences. A stored first-session flag is true only during the
 * first launch. It is cleared on dispose, after a pause of five minutes or more, or when a new
 * instance finds it still true. The constructor registers the listener and starts a session;
 * resume starts another one after a long pause.
 */
package game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Preferences;

import app.game2.GameData;
import game.progress.GameSettings;

import java.util.UUID;

public final class SessionInfo implements LifecycleListener {

	/** Session ID. */
	public String sessionId;

	/** Current session start millis. */
	public long sessionStartMillis;

	/** Pause timestamp. */
	public long pauseMillis;

	/**
	 * Init.
	 */
	public SessionInfo() {
		Gdx.app.addLifecycleListener(this);
		GameSettings settings = GameData.getSettings();

		// A flag still true here means the previous run ended without clearing it, so this launch
		// is no longer the first.
		if (settings.prefs.contains("first.session")) {
			if (settings.prefs.getBoolean("first.session", false)) {

				// The first-session flag is still set from an earlier run.
				clearFirstSession();
			}
		}
		settings = GameData.getSettings();
		if (!settings.prefs.contains("first.session")) {

			// First launch.
			settings.prefs.putBoolean("first.session", true).flush();
		}

		// Session start.
		startSession();
	}

	/**
	 * Clear the first-session flag.
	 */
	public static void clearFirstSession() {
		GameData.getSettings().prefs.putBoolean("first.session", false).flush();
	}

	/**
	 * Init session state.
	 */
	public final void startSession() {

		// Update session counter.
		Preferences prefs = GameData.getSettings().prefs;
		prefs.putInteger("session.counter", prefs.getInteger("session.counter", 0) + 1).flush();
		GameData.getSettings().prefs.getInteger("session.counter", 0);

		// Set session IDs.
		sessionStartMillis = System.currentTimeMillis();
		sessionId = UUID.randomUUID().toString();
	}

	@Override
	public final void dispose() {
		if (GameData.getCurrentSettings().prefs.getBoolean("first.session", true)) {
			clearFirstSession();
		}
		Gdx.app.removeLifecycleListener(this);
	}

	@Override
	public final void pause() {
		pauseMillis = System.currentTimeMillis();
	}

	@Override
	public final void resume() {
		if (pauseMillis > 0) {
			long delta = System.currentTimeMillis() - pauseMillis;
			// Whole minutes, truncated: a 299 s pause gives 4 and keeps the session, while 300 s
			// gives 5, clears the first-session flag and starts a new session.
			delta /= 1000;
			delta /= 60;
			if (delta >= 5) {
				if (GameData.getCurrentSettings().prefs.getBoolean("first.session", true)) {
					clearFirstSession();
				}
			}
			if (delta >= 5) {

				// Session start.
				startSession();
			}
		}
	}
}
