package values;

/**
 * A source of values that listeners follow.
 */
public final class ValueSource {
    /** Follows a value source. */
    public interface Listener {
    }
}
