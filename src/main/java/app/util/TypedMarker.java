package app.util;

/**
 * Receives a value of type T each time it changes (the keyboard height, a marker position).
 */
public interface TypedMarker<T> {
    void updatePosition(T value);
}
