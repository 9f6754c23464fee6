/*
 * Runnable placed at the start of each flying item's action sequence in CoinRewardTask, with mode
 * 0 for coins, 1 for hearts and 2 for boosters. run() takes a sparkle effect from the shared pool,
 * places it at the target's centre (alignment 1), restarts it, and hands it to the owner's
 * ParticleGroup together with the target actor.
 */
package game;

import app.render.assets.ParticlePools;
import app.ui.widgets.AtlasImageGroup;

import com.badlogic.gdx.graphics.g2d.VelnedexParticleEffectPool;

import game.core.EventTracker;

// Spawns a particle effect at the target's center; modes other than 0 also track event 39.
public final class EffectSpawner implements Runnable {
    /**
     * Any value other than 0 or 1 takes the default branch, so mode 2 behaves exactly like mode 1.
     */
    public final int mode;
    public final CoinRewardTask owner;
    public final AtlasImageGroup target;

    public EffectSpawner(CoinRewardTask coinRewardTask, AtlasImageGroup atlasImageGroup, int i) {
        this.mode = i;
        this.owner = coinRewardTask;
        this.target = atlasImageGroup;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                CoinRewardTask coinRewardTask = this.owner;
                AtlasImageGroup duplicate = this.target;
                VelnedexParticleEffectPool.PooledEffect take = ParticlePools.sparklePool.obtain();
                take.setPosition(duplicate.getX(1), duplicate.getY(1));
                // reset() follows setPosition so that the pooled effect restarts from the new spot
                // instead of carrying on from its last use.
                take.reset();
                coinRewardTask.particles.addEffect(take, duplicate);
                return;
            case 1:
                CoinRewardTask coinRewardTask2 = this.owner;
                AtlasImageGroup imageGroup1 = this.target;
                VelnedexParticleEffectPool.PooledEffect take2 = ParticlePools.sparklePool.obtain();
                take2.setPosition(imageGroup1.getX(1), imageGroup1.getY(1));
                take2.reset();
                coinRewardTask2.particles.addEffect(take2, imageGroup1);
                EventTracker.track(39);
                return;
            default:
                CoinRewardTask coinRewardTask3 = this.owner;
                AtlasImageGroup imageGroup2 = this.target;
                VelnedexParticleEffectPool.PooledEffect take3 = ParticlePools.sparklePool.obtain();
                take3.setPosition(imageGroup2.getX(1), imageGroup2.getY(1));
                take3.reset();
                coinRewardTask3.particles.addEffect(take3, imageGroup2);
                EventTracker.track(39);
                return;
        }
    }

}
