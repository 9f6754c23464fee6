package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

import java.io.InputStream;

/**
 * A {@link TransformableBitmapFont} whose .fnt data is read from a stream rather than a file, with
 * its glyph page taken from an atlas region.
 */
public class ScalableBitmapFont extends TransformableBitmapFont {

	public ScalableBitmapFont (final InputStream fontStream, TextureRegion region, boolean flip, boolean integer) {
		// BitmapFontData reads through read(), which hands back the given stream; that stream is
		// consumed, so each font needs its own.
		super(new BitmapFontData(new FileHandle("font.fnt") {
			@Override
			public InputStream read () {
				return fontStream;
			}
		}, flip), region, integer);
	}
}
