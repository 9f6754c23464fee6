/*
 * Shared static UI values: a few base colours, many alias fields that point at those same colour
 * objects, car colours, a default alpha and sizes, and a holder for debug flags.
 */
package app.game2;

import com.badlogic.gdx.graphics.Color;

public final class Palette {

	/**
	 * These fields are static but not final, and Color is mutable; the alias fields below refer to
	 * these same objects, so changing one in place changes every alias of it.
	 */
	public static Color
			darkRed = new Color(0.38039216f, 0.06666667f, 0.07450981f, 1f),
			cream   = Color.valueOf("fff5da"),
			paleYellow = Color.valueOf("f9f295"),
			red        = Color.valueOf("aa1910"),
			teal       = Color.valueOf("325a67"),
			steelBlue  = Color.valueOf("466b7d");

	// Text on the light popups and panels, text on the coloured buttons, titles and highlights.
	public static Color
			primary = teal, base = teal, baseColor = teal, textColor = teal, labelColor = teal,
			popupText = teal, itemText = teal, LOBBY_PANEL_TEXT = teal, countText = steelBlue,
			secondary = Color.WHITE, buttonTextColor = Color.WHITE, buttonText = Color.WHITE,
			panelText = Color.WHITE, podiumColor = Color.WHITE, defaultColor = Color.WHITE,
			titleColor = cream, titleStyle = cream, TITLE_COLOR = cream,
			highlightColor = paleYellow, highlight = paleYellow, accent = paleYellow;

	// Car colours, by the colour index of a piece.
	public static Color
			blue = Color.valueOf("2f6fd6"), green = Color.valueOf("3aa845"), brown = Color.valueOf("7a4a25"),
			cyan = Color.valueOf("35c6d8"), orange = Color.valueOf("f08a1c"), pink = Color.valueOf("f27ab8"),
			purple = Color.valueOf("8a4fd0"), yellow = Color.valueOf("f5d327");

	public static float
			defaultAlpha  = .6f,
			defaultSize   = 40f,
			secondarySize = 38.3333f;

	/**
	 * One shared Flags instance: the reference is final, but its fields can still be changed.
	 */
	public static final Flags debugFlags = new Flags();

	public static final class Flags {

		/**
		 * Starts false, so the level-set option stays off until code sets it.
		 */
		public boolean levelSetEnabled = false;

	}






}
