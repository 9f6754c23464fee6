package app.util;

/**Pairs a Comparable key with a value; instances are ordered by key*/
public final class KeyedValue<S extends Comparable<S>, T> implements Comparable {
    public S key;
    public T value;

    public KeyedValue(final S key, final T value) {
        super();
        this.key    = key;
        this.value  = value;
    }

    @Override
    public final int compareTo(Object o) {
        KeyedValue<S, T> casted = (KeyedValue<S, T>) o;
        // A null argument sorts before this entry; a null key here throws NullPointerException.
        return casted == null ? 1 : key.compareTo(casted.key);
    }


}
