package game.ui;

import font.FontRegistry;

/**
 * The name the label files give the font registry: FontManager.instance is
 * {@link FontRegistry#instance}, and getFont looks a font up by name.
 */
public abstract class FontManager extends FontRegistry {
	/**
	 * Private constructor on an abstract class: never built, used only as a name.
	 */
	private FontManager () {
		super(null);
	}
}
