/*
 * Base behaviour for a board cell, with update, two draw hooks and queries the board can ask. By
 * default it draws nothing, is never busy, accepts any cell and spawns nothing. The flags
 * isLinked, isBlocking and hidesPiece default to true only for SpawnEffect, and canRetarget and
 * canTap default to false only for it. Subclasses override whatever differs from that.
 */
package app.gate;

import com.badlogic.gdx.graphics.g2d.Batch;

import app.effects.BoardCell;
import app.effects.Content;

public abstract class Effect {
    public Object target;

    public Effect(Object target, int behavior) {
        this.target = target;
    }

    public void update(float delta) {
    }

    public void draw2(Batch batch, float parentAlpha) {
    }

    public void drawOverlay(Batch batch) {
    }

    public boolean isLinked() {
        return this instanceof SpawnEffect;
    }

    public boolean isBlocking() {
        return this instanceof SpawnEffect;
    }

    public boolean isBusy() {
        return false;
    }

    public boolean accepts(BoardCell cell) {
        return true;
    }

    public boolean canRetarget() {
        return !(this instanceof SpawnEffect);
    }

    public Content spawn() {
        return null;
    }

    public void onHit() {
    }

    /** A barrel keeps the car under it out of sight and out of reach. */
    public boolean hidesPiece() {
        return this instanceof SpawnEffect;
    }

    public boolean canTap() {
        return !(this instanceof SpawnEffect);
    }
}
