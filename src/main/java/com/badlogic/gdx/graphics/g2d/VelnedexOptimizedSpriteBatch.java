package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

/**
 * The game's sprite batch. Once {@link #enableCpuOptimization()} is called, a change of the
 * transform matrix no longer flushes the batch: the vertices drawn after it are transformed on the
 * CPU (as {@link CpuSpriteBatch} does). Before that it flushes like a plain SpriteBatch.
 */
public class VelnedexOptimizedSpriteBatch extends CpuSpriteBatch {
	/**
	 * Nothing in this class turns it off once set.
	 */
	private boolean cpuOptimization;

	public void enableCpuOptimization () {
		cpuOptimization = true;
	}

	@Override
	public void setTransformMatrix (Matrix4 transform) {
		super.setTransformMatrix(transform);
		// Until then the sprites already drawn are flushed under the old matrix and the new one is
		// sent to the GPU, so the draws on either side keep their own transform.
		if (!cpuOptimization) flushAndSyncTransformMatrix();
	}
}
