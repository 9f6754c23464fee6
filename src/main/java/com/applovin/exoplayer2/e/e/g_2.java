package com.applovin.exoplayer2.e.e;

import app.game2.GameData;

/**
 * The game's own helpers that R8 outlined into this SDK-named class: the text mode of a Spine label
 * (NamedLabel's "text!mode!arg..." names; modes are kept as ints, ordinal + 1) and the confetti's
 * vertical step.
 */
public final class g_2 {
    private static final String[] MODES = {"NONE", "TEXT", "UPPER"};

    private g_2() {
    }

    /** The mode named by a label code: 1 the text as it is, 2 the text bundle's string, 3 that string upper-cased. */
    public static int D(String name) {
        for (int i = 0; i < MODES.length; i++) {
            // "NONE" gives 1, "TEXT" 2 and "UPPER" 3. The match is case-sensitive.
            if (MODES[i].equals(name)) return i + 1;
        }
        throw new IllegalArgumentException("No text mode " + name);
    }

    public static String a(int mode, String content, String... args) {
        // Every mode except 1 looks content up as a key; mode 3 also upper-cases the result.
        String text = mode == 1 ? content : GameData.translateKey(content);
        if (mode == 3) text = text.toUpperCase();
        // Placeholders are filled by index: "Level {0}" with "5" gives "Level 5". A placeholder
        // with no argument stays as written.
        for (int i = 0; i < args.length; i++) text = text.replace("{" + i + "}", args[i]);
        return text;
    }

    /** a * b * c * d + e: the confetti's fall over one step (half the gravity times the step squared, plus velocity times step). */
    public static float e(float a, float b, float c, float d, float e) {
        // The arguments 0.5, -10, 0.1, 0.1, 0.2 give -0.05 + 0.2 = 0.15.
        return a * b * c * d + e;
    }
}
