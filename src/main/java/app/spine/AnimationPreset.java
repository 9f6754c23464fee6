/*
 * Chooses the Spine skeleton file and scale for a numbered variant and passes both to the
 * SkeletonData constructor. Loading goes through the base load() for every variant.
 */
package app.spine;

import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;

/**
 * Spine asset preset chosen by variant.
 * ----------------------------------------
 */
public final class AnimationPreset extends SkeletonData {

    public final int variant;

    public AnimationPreset(UnifiedTextureAtlas atlas, int variant) {
        super(atlas, getFilename(variant), getScale(variant));

        this.variant = variant;
    }

    /**
     * Variants 1 to 4 each have their own file; 0 or any other value falls back to the tutorial
     * file.
     */
    private static String getFilename(int variant) {

        String filename = "cars_tutorials_spine.json";

        if (variant == 1) {
            filename = "cars_animation.json";
        } else if (variant == 2) {
            filename = "mode_gate_pin.json";
        } else if (variant == 3) {
            filename = "hard_level.json";
        } else if (variant == 4) {
            filename = "victory.json";
        }

        return filename;
    }

    /**
     * Parallel to getFilename: variant 2 gives 0.36, variants 3 and 4 give 0.45, and unlisted
     * values give 0.66.
     */
    private static float getScale(int variant) {
        float scale = 0.66f;

        if (variant == 1) {
            scale = 0.5133333f;
        } else if (variant == 2) {
            scale = 0.36f;
        } else if (variant == 3) {
            scale = 0.45f;
        } else if (variant == 4) {
            scale = 0.45f;
        }

        return scale;
    }

    @Override
    public void load() {

        // Every variant reaches the default label, so each one calls super.load().
        switch (variant) {
            case 0:
            case 1:
            default:
                super.load();
        }
    }
}
