/*
 * Holds one static int constant, which its static initializer sets to zero.
 */
package app.game2;

import game.core.MusicManager;

public final class GameConstants extends MusicManager {

	public static final int DEFAULT_VALUE;

	static {
		DEFAULT_VALUE = 0;
	}


}
