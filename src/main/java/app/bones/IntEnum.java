package app.bones;

/** The values of an enum kept as ints (ordinal + 1), as the label codes index them. */
public final class IntEnum {
    private IntEnum() {
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        // Values start at 1, so 0 is never a valid code: values(3) gives {1, 2, 3}.
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }
}
