/*
 * A barrel over a board cell. onTrigger turns a cell that holds a piece into kind 6 with this
 * barrel as its behavior. The base-class flags then block the cell and hide its piece. spawn()
 * plays a pooled explosion centred on the cell, clears the cell's kind and behavior, and returns
 * this barrel as content.
 */
package app.gate;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.VelnedexParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import app.effects.BoardCell;
import app.effects.Content;
import app.effects.RemoveTask;
import app.particles.ParticleGroup;
import app.render.assets.GameRegions;
import app.render.assets.ParticlePools;
import game.core.EventTracker;

public final class SpawnEffect extends Effect implements Content {

    public SpawnEffect(BoardCell target) {
        super(target, 1);
    }

    @Override
    public void onTrigger() {
        if (((BoardCell) target).hasPiece()) {
            ((BoardCell) target).kind = 6;
            ((BoardCell) target).behavior = this;
        }
    }

    @Override
    public void draw2(Batch batch, float parentAlpha) {
        // A 77-unit sprite is shifted by (77 - 54) / 2 = 11.5, which centres it over the 54-unit
        // cell.
        batch.draw(GameRegions.barrel, ((BoardCell) target).getX() - 11.5f, ((BoardCell) target).getY() - 11.5f, 77, 77);
    }

    @Override
    public Content spawn() {
        ParticleGroup particleGroup = new ParticleGroup();

        VelnedexParticleEffectPool.PooledEffect effect = ParticlePools.barrelExplosionPool.obtain();
        // Resetting restarts the pooled effect from its first frame, because the pool may hand
        // back one that has already played.
        effect.reset();
        // Keeps each emitter from restoring the batch blend function after it draws.
        effect.setEmittersCleanUpBlendFunction(false);
        particleGroup.effects.add(effect);

        particleGroup.setPosition(((BoardCell) target).getX() + 27f, ((BoardCell) target).getY() + 27f, Align.center);
        ((BoardCell) target).board.slots[((BoardCell) target).row].addActor(particleGroup);
        // The group stays in the row layer for 2 seconds, which gives the explosion time to play,
        // and RemoveTask then takes it out.
        particleGroup.addAction(Actions.delay(2f, Actions.run(new RemoveTask(particleGroup, 1))));

        EventTracker.post(32);
        ((BoardCell) target).kind = 0;
        ((BoardCell) target).behavior = null;
        // By this point the cell has already been reset to kind 0 with no behavior, so the barrel
        // is detached from the board.
        return this;
    }
}
