/*
 * Loads a UnifiedTextureAtlas through an AssetManager in two steps that share the data field.
 * getDependencies parses the atlas file and returns one Texture descriptor per page that names an
 * image, and the manager loads those textures first. Then load looks each texture up, hands it to
 * its page and builds the atlas. Because the parsed data sits in a field between the two calls, a
 * loader instance works on one atlas at a time, and load needs getDependencies to have run first
 * for the same file.
 */
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas.UnifiedTextureAtlasData;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas.UnifiedTextureAtlasData.UnifiedPage;
import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Loads a {@link UnifiedTextureAtlas} through an AssetManager; its page images are loaded as
 * Texture dependencies.
 */
public class UnifiedTextureAtlasLoader
	extends SynchronousAssetLoader<UnifiedTextureAtlas, UnifiedTextureAtlasLoader.UnifiedTextureAtlasParameter> {
	/**
	 * Set by getDependencies, used and then set back to null by load.
	 */
	private UnifiedTextureAtlasData data;

	public UnifiedTextureAtlasLoader (FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public UnifiedTextureAtlas load (AssetManager assetManager, String fileName, FileHandle file,
		UnifiedTextureAtlasParameter parameter) {
		for (UnifiedPage page : data.getPages()) {
			// Backslashes become slashes before the lookup, so "pages\\a.png" is looked up as
			// "pages/a.png". Pages with no image file keep their texture unset.
			if (page.textureFile != null) page.texture = assetManager.get(page.textureFile.path().replaceAll("\\\\", "/"), Texture.class);
		}
		UnifiedTextureAtlas atlas = new UnifiedTextureAtlas(data);
		// Dropped so the loader does not keep the parsed pages after the atlas is built.
		data = null;
		return atlas;
	}

	@Override
	public Array<AssetDescriptor> getDependencies (String fileName, FileHandle atlasFile, UnifiedTextureAtlasParameter parameter) {
		// A null parameter reads the atlas unflipped.
		boolean flip = parameter != null && parameter.flip;
		data = new UnifiedTextureAtlasData(new BufferedReader(new InputStreamReader(atlasFile.read()), 64), atlasFile.parent(), flip);
		Array<AssetDescriptor> dependencies = new Array();
		for (UnifiedPage page : data.getPages()) {
			if (page.textureFile == null) continue;
			TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
			params.format = page.format;
			params.genMipMaps = page.useMipMaps;
			params.minFilter = page.minFilter;
			params.magFilter = page.magFilter;
			// Each page's format, mipmap and filter settings go into its texture's parameters.
			dependencies.add(new AssetDescriptor(page.textureFile, Texture.class, params));
		}
		return dependencies;
	}

	public static class UnifiedTextureAtlasParameter extends AssetLoaderParameters<UnifiedTextureAtlas> {
		/** whether to flip the texture atlas vertically **/
		public boolean flip = false;
	}
}
