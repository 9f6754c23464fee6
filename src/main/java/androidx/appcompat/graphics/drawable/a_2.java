package androidx.appcompat.graphics.drawable;

/**
 * R8's outlined string concatenations of the game: a text followed by a number or another text.
 */
public final class a_2 {
    private a_2() {
    }

    public static String j(String start, long value) {
        return start + value;
    }

    public static String l(String start, String end) {
        return start + end;
    }
}
