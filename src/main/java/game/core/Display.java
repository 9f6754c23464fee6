package game.core;

import com.badlogic.gdx.Gdx;

/**
 * Scaling for a 960x480 design. The values are computed once at class load, so Gdx.graphics must
 * exist by then, and later resizes are not picked up.
 */
public final class Display {
    public static float scale;
    public static float pixelRatio;
    public static float paddingX;
    public static float paddingY;

    /**
     * The same figures as the layout code reads them, in stage units of the portrait screen: the
     * padding at each side, by which CenteredStage moves its root into the screen (width, offsetX
     * and sideMargin left and right; height, offsetY and the rest below and above), the visible
     * width (worldWidth) and the two scales (font sizes use both). The methods below give the
     * visible width and height: the 480x960 design plus the padding.
     */
    public static float width, height, offsetX, offsetY, yOffset, bottomOffset, bottomInset, sideMargin,
            worldWidth, unitScale, scaleX, scaleY;

    /** No side cutouts: the insets provider reports top and bottom ones only. */
    public static float leftInset = 0f;

    static {
        // The design width maps to screen height. For 1080x2400, 2400/1080 >= 960/480 gives scale
        // 1080/480 = 2.25, paddingX (2400 - 2160)/2/2.25 ≈ 53.3 and paddingY 0.
        float f = (float) Gdx.graphics.getHeight()
                / Gdx.graphics.getWidth() >= (float) Display.getDesignWidth()
                / Display.getDesignHeight() ? (float) Gdx.graphics.getWidth()
                / Display.getDesignHeight() : (float) Gdx.graphics.getHeight()
                / Display.getDesignWidth();
        scale = f;
        // Back-buffer to logical size ratio. It uses width unless the widths are equal, then
        // height.
        f = Gdx.graphics.getWidth() != Gdx.graphics.getBackBufferWidth() ? (float) Gdx.graphics.getBackBufferWidth()
                / Gdx.graphics.getWidth() : (float) Gdx.graphics.getBackBufferHeight()
                / Gdx.graphics.getHeight();
        Display.pixelRatio = f;
        Display.paddingX = ((float) Gdx.graphics.getHeight() - scale * (float) Display.getDesignWidth()) / 2.0f / scale;
        Display.paddingY = ((float) Gdx.graphics.getWidth() - scale * (float) Display.getDesignHeight()) / 2.0f / scale;
        worldWidth = getWorldHeight();
        width = offsetX = sideMargin = paddingY;
        height = offsetY = yOffset = bottomOffset = bottomInset = paddingX;
        scaleX = unitScale = scale;
        scaleY = pixelRatio;
    }

    public static float getWidth() { return getWorldHeight(); }

    public static float width() { return getWorldHeight(); }

    public static float screenWidth() { return getWorldHeight(); }

    public static float getHeight() { return getWorldWidth(); }

    public static float height() { return getWorldWidth(); }

    public static float screenHeight() { return getWorldWidth(); }

    /** The design's own width and height (portrait): 480 and 960. */
    public static float baseWidth() { return getDesignHeight(); }

    public static float baseHeight() { return getDesignWidth(); }

    public static final float getWorldWidth() {
        return paddingX * 2.0f + (float) Display.getDesignWidth();
    }

    public static final float getWorldHeight() {
        return paddingY * 2.0f + (float) Display.getDesignHeight();
    }

    public static final int getDesignWidth() {
        return 960;
    }

    public static final int getDesignHeight() {
        return 480;
    }

    public static final float getScreenHeight() {
        return getWorldWidth();
    }

    public static final float getScreenWidth() {
        return getWorldHeight();
    }
}
