package app.game2;

import com.badlogic.gdx.graphics.Color;

public final class Palette {

	/**
	 * These are public, non-final statics, so any reassignment changes them for every later
	 * reader.
	 */
	public static Color
			darkRed = new Color(0.38039216f, 0.06666667f, 0.07450981f, 1f),
			cream   = Color.valueOf("fff5da"),
			paleYellow = Color.valueOf("f9f295"),
			red        = Color.valueOf("aa1910"),
			teal       = Color.valueOf("325a67"),
			steelBlue  = Color.valueOf("466b7d");

	public static float
			defaultAlpha  = .6f,
			defaultSize   = 40f,
			secondarySize = 38.3333f;


	public static final class Flags {

		public static boolean enabled = false;

	}






}
