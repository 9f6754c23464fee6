// Stand-in for the futures library's AbstractFuture (the first commit holds its ListenableFuture and SettableFuture):
// a CompletableFuture that also runs listeners on an executor once it completes.
package concurrent.futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class AbstractFuture {
    public static class BaseFuture<V> extends CompletableFuture<V> implements ListenableFuture<V> {
        @Override
        public void addListener(Runnable runnable, Executor executor) {
            whenCompleteAsync((value, error) -> runnable.run(), executor);
        }
    }
}
