/*
 * A final future that adds only a static create() factory to its base class.
 */
package concurrent.futures;

public final class SettableFuture<V> extends AbstractFuture.BaseFuture<V> {
    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }
}
