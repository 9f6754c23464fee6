package config;

/**
 * The tutorial finger's measures: the fingertip's point in the finger_click image, counted from the
 * image's left and top edges, and the scale both hint images are drawn at.
 */
public final class Palette {
    /**
     * At 0, 0 the fingertip is the image's top-left corner; a scale of 1 draws both hints at
     * natural size.
     */
    public static float originX = 0f;
    public static float originY = 0f;
    public static float scale = 1f;
}
