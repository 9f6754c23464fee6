/*
 * A scene2d group that draws pooled particle effects from three lists plus a child layer. Attached
 * effects follow an actor's center; the effects list and effectLayer draw with additive blending
 * and the group's alpha; standalone effects draw with the batch's normal blend state. Each draw
 * advances every effect by the frame delta and frees and removes those that complete, then draws
 * the ordinary children without the effect layer. The layer is re-added after clear and after each
 * draw, so it stays a child.
 */
package app.particles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.VelnedexParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.VelnedexParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import app.util.EffectActorPair;

public final class ParticleGroup extends Group {
    /**
     * Effects freed to their pool and removed once complete, drawn additively with the group
     * alpha.
     */
    public Array<VelnedexParticleEffectPool.PooledEffect> effects = new Array<>();
    public Array<VelnedexParticleEffectPool.PooledEffect> standaloneEffects = new Array<>();
    /**
     * Each pair holds an effect and the actor whose center it follows.
     */
    public Array<EffectActorPair<VelnedexParticleEffectPool.PooledEffect, Actor>> attachedEffects = new Array<>();

    public Group effectLayer;

    public ParticleGroup() {
        effectLayer = new Group();
        effectLayer.setTransform(false);
        this.addActor(effectLayer);
    }

    @Override
    public final void clear() {
        super.clear();
        addActor(effectLayer);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Paired with resetTransform at the end of draw; everything below is drawn in this group's
        // local coordinates.
        applyTransform(batch, computeTransform());
        if (effects.size > 0 || attachedEffects.size > 0 || effectLayer.hasChildren()) {
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
            // Walks backwards so removeIndex does not skip the entry after a removed one.
            for (int i = attachedEffects.size - 1; i >= 0; i--) {
                VelnedexParticleEffectPool.PooledEffect effect = attachedEffects.get(i).first;
                Actor any = attachedEffects.get(i).second;
                effect.draw(batch, Gdx.graphics.getDeltaTime());
                // The position is updated after drawing, so the effect trails the actor by one
                // frame.
                if (any.getStage() != null) effect.setPosition(any.getX(Align.center), any.getY(Align.center));
                else {
                    // The followed actor left the stage: let the effect run out, then free it
                    for (VelnedexParticleEmitter emitter : effect.getEmitters()) {
                        // Non-continuous emitters with zero duration spawn nothing new; existing
                        // particles finish, and isComplete then turns true.
                        emitter.setContinuous(false);
                        emitter.duration = 0f;
                    }
                    if (effect.isComplete()) {
                        effect.free();
                        attachedEffects.removeIndex(i);
                    }
                }
            }
            float tintPacked = batch.getPackedColor();
            Color tint = batch.getColor();
            // For example a batch alpha of 1, group alpha 0.5 and parentAlpha 0.8 give 0.4;
            // attached effects were drawn before this and are not scaled.
            float a = getColor().a * parentAlpha;
            // Scales the batch alpha by the group's alpha while effects and the layer draw.
            tint.a *= a;
            batch.setColor(tint);
            for (int i = effects.size - 1; i >= 0; i--) {
                VelnedexParticleEffectPool.PooledEffect effect = effects.get(i);
                effect.draw(batch, Gdx.graphics.getDeltaTime());
                if (effect.isComplete()) {
                    effect.free();
                    effects.removeIndex(i);
                }
            }
            effectLayer.draw(batch, parentAlpha);
            batch.setPackedColor(tintPacked);
            // Restores normal alpha blending before the standalone effects and the ordinary
            // children.
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        }
        for (int i = standaloneEffects.size - 1; i >= 0; i--) {
            VelnedexParticleEffectPool.PooledEffect effect = standaloneEffects.get(i);
            effect.draw(batch, Gdx.graphics.getDeltaTime());
            if (effect.isComplete()) {
                effect.free();
                standaloneEffects.removeIndex(i);
            }
        }
        // Taking the layer out keeps drawChildren from drawing it a second time; re-adding it puts
        // it back as the last child.
        effectLayer.remove();
        drawChildren(batch, parentAlpha);
        addActor(effectLayer);
        resetTransform(batch);
    }

    public final void addEffect(VelnedexParticleEffectPool.PooledEffect effect, Actor any) {
        // Restarts the effect and turns off emitter blend clean-up, leaving blend state to this
        // group's draw.
        effect.reset();
        effect.setEmittersCleanUpBlendFunction(false);
        attachedEffects.add(new EffectActorPair(effect, any));
    }

    public final void reset() {
        // Pooled effects are returned to their pools before the lists are emptied.
        for (int i = effects.size - 1; i >= 0; i--) effects.get(i).free();
        for (int i = standaloneEffects.size - 1; i >= 0; i--) standaloneEffects.get(i).free();
        effects.clear();
        standaloneEffects.clear();
        attachedEffects.clear();
        effectLayer.clear();
    }
}
