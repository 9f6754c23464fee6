package com.badlogic.gdx.assets.loaders;

/**
 * The Pixmap loader of the game's AssetManager (atlas page images read as pixmaps).
 */
public class TextureAtlasPixmapLoader extends PixmapLoader {

	/**
	 * Adds nothing to PixmapLoader; names are resolved by the given resolver.
	 */
	public TextureAtlasPixmapLoader (FileHandleResolver resolver) {
		super(resolver);
	}
}
