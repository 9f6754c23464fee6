package game.core;

import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;

/**
 * Static facade over one shared AtlasManager. Every call goes through getInstance().loader.
 */
public final class AssetHub {
    public static boolean initialized;
    public static AssetHub instance;
    public AtlasManager loader;

    /**
     * Removes a reference to a shared atlas texture. Unloads when ref count hits zero.
     *
     * @param name Name of the texture atlas.
     */
    public static final void release(String name) {
        if (initialized) {
            // Before initialization release does nothing, while acquire and unload throw.
            UnifiedTextureAtlas atlas = getInstance().loader.loadAtlas(name);
            atlas.removeRef();
            // Uses <= 0 so that a count already pushed below zero still unloads.
            if (atlas.getRef() <= 0) {
                unload(name);
            }
        }
    }

    /**
     * Increments the reference count and returns the atlas.
     *
     * @param name Name of the texture atlas.
     * @return The loaded UnifiedTextureAtlas.
     */
    public static final UnifiedTextureAtlas acquire(String name) {
        if (!initialized) {
            throw new IllegalStateException("AssetsHandler is not initialized");
        }
        UnifiedTextureAtlas atlas = getInstance().loader.loadAtlas(name);
        atlas.addRef();
        return atlas;
    }

    /**
     * The atlas atlases/&lt;name&gt;.atlas, with a reference taken (as {@link #acquire}).
     */
    public static final UnifiedTextureAtlas getAtlas(String name) {
        return acquire(name);
    }

    /**
     * Unloads atlas manually using name.
     *
     * @param name Name of the texture atlas.
     */
    public static final void unload(String name) {
        if (!initialized) {
            throw new IllegalStateException("AssetsHandler is not initialized");
        }
        AtlasManager handler = getInstance().loader;
        // Only the first configured folder and extension are used to build the path.
        String path = handler.buildPath(handler.atlasFolders.get(0), name, handler.atlasExtensions.get(0));
        // A null path or an atlas that is not loaded is skipped, so unload can be repeated.
        if (path != null && handler.assets.isLoaded(path, UnifiedTextureAtlas.class)) {
            handler.assets.unload(path);
        }
    }

    /**
     * Created on first use. Creation takes no lock.
     */
    public static final AssetHub getInstance() {
        if (instance == null) {
            instance = new AssetHub();
        }
        return instance;
    }
}
