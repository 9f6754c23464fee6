/*
 * Keeps an item's position, scale, rotation and alpha in plain fields, and subclasses supply act
 * and draw. The mutators only add to these values or replace them.
 */
package com.badlogic.gdx.graphics.g2d;

/**
 * A light drawable item that its holder acts and draws itself, without the scene graph: position,
 * scale, rotation and alpha.
 */
public abstract class LightActable {
    /**
     * A new item starts at scale 1 and alpha 1, which means natural size and fully opaque.
     */
    private float x, y, scaleX = 1, scaleY = 1, rotation, alpha = 1;

    public abstract void act (float delta);

    public abstract void draw (Batch batch, float parentAlpha);

    public float getX () {
        return x;
    }

    public float getY () {
        return y;
    }

    public void setX (float x) {
        this.x = x;
    }

    public void setY (float y) {
        this.y = y;
    }

    public void moveBy (float x, float y) {
        this.x += x;
        this.y += y;
    }

    public float getScaleX () {
        return scaleX;
    }

    public void setScale (float scale) {
        scaleX = scaleY = scale;
    }

    /**
     * The amount is added to both axes, not multiplied, so a scale of 1 followed by scaleBy(0.5)
     * gives 1.5.
     */
    public void scaleBy (float scale) {
        scaleX += scale;
        scaleY += scale;
    }

    public float getRotation () {
        return rotation;
    }

    public void rotateBy (float degrees) {
        rotation += degrees;
    }

    public float getAlpha () {
        return alpha;
    }

    public void setAlpha (float alpha) {
        this.alpha = alpha;
    }
}
