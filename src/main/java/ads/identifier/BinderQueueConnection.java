/*
 * Hands the binder from the service-binding callback to a thread waiting in AdvertisingIdFetcher,
 * through a blocking queue.
 */
package ads.identifier;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderQueueConnection implements ServiceConnection {

    @NonNull
    public final LinkedBlockingQueue binders = new LinkedBlockingQueue<>();

    @Override
    public final void onServiceConnected(@NonNull ComponentName name, @NonNull IBinder binder) {
        try {
            // The queue is unbounded, so put does not block the callback.
            binders.put(binder);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public final void onServiceDisconnected(@NonNull ComponentName name) {
        try {
            // Drops any binder not yet taken, so a later fetch does not take the binder of a lost
            // connection.
            binders.clear();
        } catch (UnsupportedOperationException e) {
        }
    }
}
