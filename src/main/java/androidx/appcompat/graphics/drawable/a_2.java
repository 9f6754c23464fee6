package androidx.appcompat.graphics.drawable;

/**
 * String joins that R8 moved out of their callers ("outlining"): each returns its two parts
 * concatenated.
 */
public final class a_2 {
    private a_2() {
    }

    public static String j(String prefix, long value) {
        // The long is written in decimal: ("x", 5) gives "x5".
        return prefix + value;
    }

    public static String l(String prefix, String value) {
        return prefix + value;
    }
}
