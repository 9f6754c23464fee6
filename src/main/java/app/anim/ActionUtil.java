package app.anim;

/**
 * The level screen's action cooldown: a non-zero state is cleared once 2.5 s of frames have passed
 * in elapsed.
 */
public final class ActionUtil {
	/**
	 * A state of zero means idle. Elapsed is in seconds and is compared with 2.5.
	 */
	public static int state;
	public static float elapsed;
}
