package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

/**
 * <p>Bitmap font that renders through {@link TransformableBitmapFontCache}s.</p>
 *
 * <p>Renders a font from a .fnt file and an associated .png file contaning the glyphs. This implementation has a few
 * limitations, e.g. it does not perform full UTF-8 decoding and no right-to-left rendering. Consider using FreeType from
 * gdx-freetype for a more complete and performant implementation.</p>
 *
 * <p>If you want to use a different extension or image format for the font image, see {@link BitmapFontData}</p>.
 *
 * <p>For Java applications special care must be taken to dispose of bitmap fonts because they use OpenGL textures, which need to
 * be disposed manually. BitmapFont provides a handy {@link BitmapFont#dispose()} method that makes disposing the font easy.
 * {@link Skin} also has an extension specialized for BitmapFonts, which may dispose the font
 * {@link Skin#remove(String, Class)}.</p>
 *
 */
public class TransformableBitmapFont extends BitmapFont {
	/**
	 * targetScale is only stored by this class. setDataScale sets it together with the font data
	 * scale, and wasDataScaled stays true after the first such call.
	 */
	private float targetScale = 1;
	private boolean wasDataScaled;

	public TransformableBitmapFont(FileHandle file, TextureRegion region) {
		super(file, region, false);
	}

	public float getTargetScale() {
		return targetScale;
	}

	public void setDataScale (float scale) {
		this.setTargetScale(scale);
		wasDataScaled = true;
		getData().setScale(scale);
	}

	public void setTargetScale(float targetScale) {
		this.targetScale = targetScale;
	}

	public boolean wasDataScaled() {
		return wasDataScaled;
	}

	public TransformableBitmapFont(FileHandle file, TextureRegion region, boolean flip) {
		// This variant always uses integer positions.
		super(new BitmapFontData(file, flip), region, true);
	}

	public @Override
	TransformableBitmapFontCache getCache () {
		// The cast holds because newFontCache always builds a TransformableBitmapFontCache.
		return (TransformableBitmapFontCache)super.getCache();
	}

	public @Override
	TransformableBitmapFontCache newFontCache () {
		// Passes the font's integer-position setting on, so the cache rounds the same way the font
		// does.
		return new TransformableBitmapFontCache(this, integer);
	}

	/**
	 * Creates a new BitmapFont instance based on the given .fnt file. This method attempts to load the referenced Texture directly,
	 * without the help of an {@link AssetManager}, so it only works if you have a {@link Application} set up.
	 */
	public TransformableBitmapFont (FileHandle fontFile) {
		super(fontFile, false);
	}

	/**
	 * Creates a new BitmapFont instance based on the given .fnt file. This method attempts to load the referenced Texture directly,
	 * without the help of an {@link AssetManager}, so it only works if you have a {@link Application} set up. If you want to use an
	 * AssetManager, see the constructors accepting an {@link BitmapFontData}, e.g.
	 * {@link #TransformableBitmapFont(BitmapFontData, TextureRegion, boolean)}.
	 *
	 * @param flip If true, the glyphs will be flipped for use with a perspective where 0,0 is the upper left corner.
	 */
	public TransformableBitmapFont (FileHandle fontFile, boolean flip) {
		// The cast selects the single-region constructor. A null region makes the page image load
		// from the font data.
		super(new BitmapFontData(fontFile, flip), (TextureRegion) null, true);
	}

	/**
	 * Creates a new BitmapFont based on the given .fnt file. The {@link Texture} will be created by loading the given imageFile.
	 */
	public TransformableBitmapFont (FileHandle fontFile, FileHandle imageFile, boolean flip) {
		super(fontFile, imageFile, flip, true);
	}

	/**
	 * Creates a new BitmapFont based on the given .fnt file. The {@link Texture} will be created by loading the given imageFile.
	 */
	public TransformableBitmapFont (FileHandle fontFile, FileHandle imageFile, boolean flip, boolean integer) {
		super(new BitmapFontData(fontFile, flip), new TextureRegion(new Texture(imageFile, false)), integer);
		setOwnsTexture(true);
	}

	/**
	 * Constructs a new BitmapFont from the given {@link BitmapFontData} and {@link TextureRegion}. If the TextureRegion is null,
	 * the image path will be read from the BitmapFontData. This allows to construct a BitmapFont backed by a {@link Texture} loaded
	 * via the {@link AssetManager}.
	 *
	 * @param integer If true, rendering positions will be at integer values to avoid filtering artifacts.
	 */
	public TransformableBitmapFont(BitmapFontData data, TextureRegion region, boolean integer) {
		// Wraps a single region in an array. A null region passes null, so pages are read from the
		// data.
		super(data, region != null ? Array.with(region) : null, integer);
	}

	/** Constructs a new BitmapFont from the given {@link BitmapFontData} and array of TextureRegions. If the array of TextureRegions
	 * is null or empty, the image path(s) will be read from the BitmapFontData. This allows constructing a BitmapFont backed by a
	 * {@link Texture Textures} loaded via the {@link AssetManager}.
	 * @param integer If true, rendering positions will be at integer values to avoid filtering artifacts. */
	public TransformableBitmapFont (BitmapFontData data, Array<TextureRegion> pageRegions, boolean integer) {
		super(data, pageRegions, integer);
	}
}
