package androidx.activity;

/**
 * R8's outlined start of a string concatenation: callers append the rest to the builder it returns.
 */
public final class d {
    public static StringBuilder q(String start) {
        // Each call makes a new builder that holds start, and the caller owns it.
        return new StringBuilder(start);
    }
}
