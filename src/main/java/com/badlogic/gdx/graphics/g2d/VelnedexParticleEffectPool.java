package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/** A pool of {@link VelnedexParticleEffect} instances. Example use:
 *
 * <pre>
 * // Create an effect as usual.
 * VelnedexParticleEffect effect = new VelnedexParticleEffect();
 * effect.load(Gdx.files.internal(&quot;data/particles&quot;), Gdx.files.internal(&quot;data&quot;), null);
 *
 * // Create the pool using the effect.
 * VelnedexParticleEffectPool pool = new VelnedexParticleEffectPool(effect, 5, 10);
 *
 * // Obtain a pooled effect.
 * PooledEffect effect = pool.obtain();
 *
 * // Free the effect back to the pool when it is complete.
 * if (effect.isComplete()) pool.free(effect);
 * </pre>
 *
 * The pool stores a copy of the effect passed to the constructor. The effect instances retrieved from the pool must all be freed
 * to no longer be subsequently used. */
public class VelnedexParticleEffectPool extends Pool<VelnedexParticleEffectPool.PooledEffect> {
	/**
	 * Template effect. It is never handed out; every new pooled object is a copy of it.
	 */
	private final VelnedexParticleEffect effect;

	/** Creates the pool with the specified initial capacity and the specified maximum. */
	public VelnedexParticleEffectPool (VelnedexParticleEffect effect, int initialCapacity, int max) {
		super(initialCapacity, max);
		this.effect = effect;
	}

	/** Returns the template effect that will be copied when obtaining a new effect. */
	public VelnedexParticleEffect getEffect () {
		return effect;
	}

	@Override
	public void free (VelnedexParticleEffectPool.PooledEffect effect) {
		super.free(effect);
		// Scaling is kept here rather than reverted, so it can be compared with the template
		// below.
		effect.reset(false);

		// When the scale differs from the template, each emitter copies size and motion from the
		// template emitter at the same index. This relies on the copy constructor keeping emitter
		// count and order.
		if ((effect.xSizeScale != this.effect.xSizeScale || effect.ySizeScale != this.effect.ySizeScale || effect.motionScale != this.effect.motionScale)) {
			Array<VelnedexParticleEmitter> aim_emitters = effect.getEmitters();
			Array<VelnedexParticleEmitter> source_emitters = this.effect.getEmitters();

			for (int i = 0; i < aim_emitters.size; i++) {
				VelnedexParticleEmitter emitter = aim_emitters.get(i);
				VelnedexParticleEmitter sourceEmitter = source_emitters.get(i);

				emitter.matchSize(sourceEmitter);
				emitter.matchMotion(sourceEmitter);
			}

			effect.xSizeScale = this.effect.xSizeScale;
			effect.ySizeScale = this.effect.ySizeScale;
			effect.motionScale = this.effect.motionScale;
		}
	}

	@Override
	public PooledEffect newObject () {
		PooledEffect pooledEffect = new PooledEffect(effect);
		// New copies are started at once, so an obtained effect runs without a separate start()
		// call.
		pooledEffect.start();
		return pooledEffect;
	}

	/** The particle effect to be used by this pool.
	 *
	 * @see Pool */
	public class PooledEffect extends VelnedexParticleEffect {
		public PooledEffect (VelnedexParticleEffect effect) {
			super(effect);
		}

		/** Returns this effect to the pool. */
		public void free () {
			// Returns the effect to the pool that created it.
			VelnedexParticleEffectPool.this.free(this);
		}
	}
}
