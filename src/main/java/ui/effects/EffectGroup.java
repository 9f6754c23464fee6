/*
 * Untouchable, non-transforming group that draws pooled particle effects beneath its children.
 * Each draw advances every effect by the frame's delta time, draws it, and frees and drops it once
 * complete; clear frees any still running before emptying the list.
 */
package ui.effects;

import com.badlogic.gdx.graphics.g2d.VelnedexParticleEffectPool.PooledEffect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

public final class EffectGroup extends Group {
	
	public Array<PooledEffect> pendingEffects = new Array<PooledEffect>();

	public EffectGroup() {
		
		setTouchable(Touchable.disabled);
		setTransform(false);
	}

	@Override
	public final void clear() {
		
		super.clear();

		for (int index = pendingEffects.size - 1; index >= 0; --index) {
			pendingEffects.get(index).free();
		}
		
		pendingEffects.clear();
	}

	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		
		if (!hasChildren() && pendingEffects.size <= 0) {
			return;
		}

		applyTransform(batch, computeTransform());

		// update pending effects
		for (int index = pendingEffects.size - 1; index >= 0; --index) {
			final PooledEffect effect;

			effect = pendingEffects.get(index);
			effect.update(Gdx.graphics.getDeltaTime());
			effect.draw(batch);

			if (effect.isComplete()) {
				effect.free();
				pendingEffects.removeIndex(index);
			}
		}
		
		// Restores standard alpha blending so blend state left by the effects does not reach the
		// children.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
		drawChildren(batch, parentAlpha);
		resetTransform(batch);
	}
}
