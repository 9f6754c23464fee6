/*
 * Holds two values of independent types whose references are fixed at construction.
 */
package app.util;

public final class EffectActorPair<X, Y> {
    public final X first;
    public final Y second;
    public EffectActorPair(X x, Y y) {
        first = x;
        second = y;
    }
}
