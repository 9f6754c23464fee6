/*
 * Computes the scaled size and lower-left corner so the region's center lands on the given point.
 */
package app.util;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.LinkedList;

/**
 * <code>TextureDrawer</code> draws a {@link TextureRegion} centered at a point with variable scale and rotation.
 */
public final class TextureDrawer {

    public static final int state = 0;
    static {
        new LinkedList<>();
    }

    public static void drawCentered(
            Batch batch, TextureRegion texture2D,
            float xPos, float yPos, float scale, float rotation
    ) {
        // Scaled sizes are truncated to int. For example, a 33x20 region at scale 1.5 becomes
        // 49x30, with offsets 24.5 and 15, so at point (100,100) the corner is (75.5,85).
        int textureWidth = (int) (texture2D.getRegionWidth() * scale);
        int textureHeight = (int) (texture2D.getRegionHeight() * scale);
        float xOffset = (textureWidth / 2.0f);
        float yOffset = (textureHeight / 2.0f);
        float leftX = xPos - xOffset;
        float leftY = yPos - yOffset;

        if (rotation == 0.0f) {
            batch.draw(texture2D, leftX, leftY, textureWidth, textureHeight);
        } else {
            // The offsets are passed as the origin so the region rotates about its center. Scale
            // is 1 because the width and height are already scaled.
            batch.draw(
                    texture2D,
                    leftX, leftY,
                    xOffset, yOffset,
                    textureWidth,
                    textureHeight,
                    1,
                    1,
                    rotation
            );
        }
    }

}
