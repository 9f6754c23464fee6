/*
 * Keeps a registry of particle effect pools. Each pool is built by createPool and registered by
 * name, and some are also held in named slots, next to the particle atlas. dispose undoes a load:
 * it clears every pool, drops one reference to the atlas and nulls the slots.
 */
package app.render.assets;

import com.applovin.exoplayer2.m.t_2;
import com.badlogic.gdx.graphics.g2d.VelnedexParticleEffect;
import com.badlogic.gdx.graphics.g2d.VelnedexParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;
import com.badlogic.gdx.utils.ArrayMap;

import game.core.AssetHub;

public final class ParticlePools {
    
    /**
     * The map is unordered (false) with an initial capacity of 128, and its keys are typed as
     * String and its values as pool.
     */
    public static ArrayMap<String, VelnedexParticleEffectPool> pools = new ArrayMap<>(false, 128, String.class, VelnedexParticleEffectPool.class);
    
    public static VelnedexParticleEffectPool effectPoolA, effectPoolB, effectPoolD, effectPoolC;

    /** The pools of the particle effects the loading screen loads, by effect. */
    public static VelnedexParticleEffectPool sparklePool, barrelExplosionPool, matchExplosionPool, lockUnlockPool;
    
    public static TextureAtlas.AtlasRegion region;
    public static TextureAtlas.AtlasRegion blurCircle;

    public static UnifiedTextureAtlas atlas;

    public static boolean loaded;
    
    /**
     * Turns effect file paths into the handles both load branches read.
     */
    public static t_2 resolver = new t_2(24);

    /**
     * Loads the effect's emitters without images when atlas is null; otherwise the atlas supplies
     * the images. min and max go straight to the pool constructor.
     */
    public static VelnedexParticleEffectPool createPool(String key, String filePath, UnifiedTextureAtlas atlas, int min, int max) {
        VelnedexParticleEffect effect = new VelnedexParticleEffect();
        if (atlas == null) {
            effect.loadEmitters(resolver.resolve(filePath), new String[0]);
        } else {
            effect.load(resolver.resolve(filePath), atlas);
        }
        effect.setEmittersCleanUpBlendFunction(false);
        VelnedexParticleEffectPool pool = new VelnedexParticleEffectPool(effect, min, max);
        // insert at pools.size appends and does not look for an existing key, so registering a
        // name twice leaves two entries, and a lookup finds the first one.
        pools.insert(pools.size, key, pool);

        // The pool is also registered under its file path when that differs from key, so either
        // name reaches the same pool.
        if (!key.equals(filePath)) {
            pools.insert(pools.size, filePath, pool);
        }

        return pool;
    }

    public static void dispose() {
        if (loaded) {
            if (loaded) {
                // Each pool is cleared before the map drops it.
                for (int i = 0; i < pools.size; i++) {
                    pools.getValueAt(i).clear();
                }
                pools.clear();
            }

            // The atlas reference is released only while AssetHub is initialized. "particles" is
            // unloaded only once the count falls to zero or below, so other holders keep the atlas
            // loaded.
            if (AssetHub.initialized) {
                UnifiedTextureAtlas particleAtlas = atlas;
                particleAtlas.removeRef();
                if (particleAtlas.getRef() <= 0)
                    AssetHub.unload("particles");
            }

            pools.clear();
            // Nulling the slots and clearing loaded makes a later dispose do nothing until the
            // next load.
            effectPoolA = effectPoolB = effectPoolD = effectPoolC = null;
            sparklePool = barrelExplosionPool = matchExplosionPool = lockUnlockPool = null;
            region = blurCircle = null;
            loaded = false;
        }
    }
}
