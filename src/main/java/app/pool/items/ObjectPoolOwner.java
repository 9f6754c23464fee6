/*
 * Pairs one particle emitter with an unordered array of PoolableItemList groups, which starts with
 * capacity four.
 */
package app.pool.items;

import com.badlogic.gdx.utils.Array;

import game.particles.ParticleEmitter;

public final class ObjectPoolOwner {
    
    public final Array<PoolableItemList> groups;
    
    public ParticleEmitter owner;

    public ObjectPoolOwner(ParticleEmitter particleConfig) {
        groups = new Array<>(false, 4);
        owner = particleConfig;
    }
}
