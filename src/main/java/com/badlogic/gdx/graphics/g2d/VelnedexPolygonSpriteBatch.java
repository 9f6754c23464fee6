package com.badlogic.gdx.graphics.g2d;

/**
 * The game's polygon batch, used to draw Spine skeletons.
 */
public class VelnedexPolygonSpriteBatch extends PolygonSpriteBatch {
}
