package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * The emitter of {@link VelnedexParticleEffect}: a ParticleEmitter that hands its particle slots
 * and their active flags to callers that draw the particles themselves, and that can draw
 * without touching the batch's blend function.
 */
public class VelnedexParticleEmitter extends ParticleEmitter {
	/** ParticleEmitter keeps the active flags private; they are read through this field. */
	private static final Field ACTIVE;

	static {
		try {
			// Fails when the class loads if ParticleEmitter has no field named active, not at the
			// first draw.
			ACTIVE = ParticleEmitter.class.getDeclaredField("active");
			ACTIVE.setAccessible(true);
		} catch (NoSuchFieldException e) {
			throw new GdxRuntimeException(e);
		}
	}

	private Particle[] typedParticles = new Particle[0];

	public VelnedexParticleEmitter (BufferedReader reader) throws IOException {
		super(reader);
	}

	public VelnedexParticleEmitter (VelnedexParticleEmitter emitter) {
		super(emitter);
	}

	@Override
	protected Particle newParticle (Sprite sprite) {
		// Every slot holds this subclass's Particle; getParticles copies slots into a Particle[],
		// and any other element type would throw ArrayStoreException there.
		return new Particle(sprite);
	}

	/** The particle slots, parallel to {@link #getActive()}; a slot is null until first used. */
	@Override
	public Particle[] getParticles () {
		ParticleEmitter.Particle[] particles = super.getParticles();
		// The array is reused while the slot count stays the same, so each call overwrites what
		// the previous one returned.
		if (typedParticles.length != particles.length) typedParticles = new Particle[particles.length];
		System.arraycopy(particles, 0, typedParticles, 0, particles.length);
		return typedParticles;
	}

	public boolean[] getActive () {
		try {
			// This is the emitter's live array, not a copy; writing to it changes which particles
			// count as active.
			return (boolean[])ACTIVE.get(this);
		} catch (IllegalAccessException e) {
			throw new GdxRuntimeException(e);
		}
	}

	/** Draws the active particles with the batch's current blend function. */
	public void drawWithoutBlending (Batch batch) {
		// Reads the parent's array directly, with no copy.
		ParticleEmitter.Particle[] particles = super.getParticles();
		boolean[] active = getActive();
		// Unlike ParticleEmitter.draw, it neither sets nor restores the blend function.
		for (int i = 0, n = active.length; i < n; i++)
			if (active[i]) particles[i].draw(batch);
	}

	public static class Particle extends ParticleEmitter.Particle {
		public Particle (Sprite sprite) {
			super(sprite);
		}
	}
}
