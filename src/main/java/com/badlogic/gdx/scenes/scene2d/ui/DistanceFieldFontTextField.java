package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * The player-name field: a TextField in the given font and colour, with no background.
 */
public class DistanceFieldFontTextField extends TextField {

	public DistanceFieldFontTextField (BitmapFont font, Color color) {
		// The three nulls are the cursor, selection and background drawables; the field starts
		// empty.
		super("", new TextFieldStyle(font, color, null, null, null));
	}
}
