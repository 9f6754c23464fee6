/*
 * Wraps a libGDX AssetManager that loads unified texture atlases from an atlases folder by short
 * name and releases everything when disposed. The constructor registers one loader per asset type
 * before any load. loadAtlas turns a name into a path with buildPath and passes it to
 * loadUnifiedAtlas, which loads on the first request and returns the manager's cached asset after
 * that. The atlases and textures maps are disposed along with the manager's own assets.
 */
package game.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.ResourceTextureLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasPixmapLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.UnifiedTextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.Collection;
import java.util.HashMap;

public final class AtlasManager implements Disposable {
	public static AtlasManager instance;
	public StringBuilder pathBuilder = new StringBuilder();
	public Array<String> atlasFolders;
	public Array<String> atlasExtensions;
	public HashMap atlases;
	public HashMap textures;
	public AssetManager assets;

	public AtlasManager(InternalFileHandleResolver resolver) {
		// These six arrays are built and then dropped; only the atlas folder and extension arrays
		// below are kept.
		new Array<>(new String[] { "textures" });
		new Array<>(new String[] { "png" });
		new Array<>(new String[] { "sounds" });
		new Array<>(new String[] { "mp3", "ogg" });
		new Array<>(new String[] { "music" });
		new Array<>(new String[] { "ogg" });
		this.atlasFolders = new Array<>(new String[] { "atlases" });
		this.atlasExtensions = new Array<>(new String[] { "atlas" });
		this.atlases = new HashMap<>();
		this.textures = new HashMap<>();
		this.assets = new AssetManager(resolver);
		TextureLoader textureLoader = new TextureLoader(resolver);
		this.assets.setLoader(Pixmap.class, new TextureAtlasPixmapLoader(resolver));
		// Registered with no suffix, this is the default Texture loader; AssetManager prefers a
		// loader whose suffix matches the file name, so .jpg and .png files go to the plain
		// TextureLoader below.
		this.assets.setLoader(Texture.class, new ResourceTextureLoader(resolver));
		this.assets.setLoader(Texture.class, ".jpg", textureLoader);
		this.assets.setLoader(Texture.class, ".png", textureLoader);
		this.assets.setLoader(UnifiedTextureAtlas.class, new UnifiedTextureAtlasLoader(resolver));
	}

	/**
	 * Reuses one builder by clearing it on each call, so ("atlases", "ui", "atlas") gives
	 * "atlases/ui.atlas"; each result is a new String, so earlier results stay valid.
	 */
	public final String buildPath(String folder, String name, String extension) {
		this.pathBuilder.setLength(0);
		this.pathBuilder.append(folder).append("/").append(name).append(".").append(extension);
		return this.pathBuilder.toString();
	}

	public final UnifiedTextureAtlas loadAtlas(String name) {
		// Uses the first folder and first extension only, so a name maps to exactly one path.
		String path = buildPath(atlasFolders.get(0), name, atlasExtensions.get(0));
		if (path == null)
			return null;
		return loadUnifiedAtlas(path);
	}

	/**
	 * finishLoading blocks until every queued asset has loaded, not only this one. Any failure,
	 * including an unknown path, comes back as a GdxRuntimeException naming the path.
	 */
	public final UnifiedTextureAtlas loadUnifiedAtlas(String path) {
		try {
			if (!assets.isLoaded(path, UnifiedTextureAtlas.class)) {
				assets.load(path, UnifiedTextureAtlas.class);
				assets.finishLoading();
			}
			return assets.get(path, UnifiedTextureAtlas.class);
		} catch (Exception e) {
			throw new GdxRuntimeException("failed to get atlas: " + path, e);
		}
	}

	@Override
	public final void dispose() {
		// The manager disposes the assets it loaded; the two maps are disposed separately and then
		// cleared, so a second dispose call finds them empty.
		assets.dispose();
		for (TextureAtlas value : (Collection<TextureAtlas>) atlases.values()) {
			value.dispose();
		}
		atlases.clear();
		for (Texture value : (Collection<Texture>) textures.values()) {
			value.dispose();
		}
		textures.clear();
	}

}
