package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Named text styles for the text slots of skeletons ("font!scale!colour!wrap"): a style made once
 * under a font name is found again by that name.
 */
public final class FontStyles {
	public static final FontStyles shared = new FontStyles();
	/** What {@link #find} answers for a name with no style. */
	public static final Style missing = new Style(null, 0, Color.WHITE, false);

	private final ObjectMap<String, Style> styles = new ObjectMap<String, Style>();

	public Style find (String fontName) {
		// A name that was never created gives missing, never null.
		return styles.get(fontName, missing);
	}

	/**
	 * Makes and keeps the style of the font: scale 0 keeps the font's own scale; colour is a hex
	 * string such as "ffcc00" (null: white); wrap wraps the text at the label's width.
	 */
	public Style create (String fontName, float scale, String color, boolean wrap) {
		// Color.valueOf reads six hex digits as opaque. A second create with the same name
		// replaces the earlier style.
		Style style = new Style(fontName, scale, color == null ? Color.WHITE : Color.valueOf(color), wrap);
		styles.put(fontName, style);
		return style;
	}

	public static final class Style {
		public final String fontName;
		public final float scale;
		public final Color color;
		public final boolean wrap;

		public Style (String fontName, float scale, Color color, boolean wrap) {
			this.fontName = fontName;
			this.scale = scale;
			this.color = color;
			this.wrap = wrap;
		}
	}
}
