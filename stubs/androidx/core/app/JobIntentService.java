// Stand-in for androidx.core's JobIntentService (androidx.core, served only as an AAR): a Service whose subclasses
// do the work of each enqueued intent in onHandleWork.
package androidx.core.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobIntentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // This always returns null, whereas JobIntentService returns its job binder from Android 8
        // on.
        return null;
    }

    protected abstract void onHandleWork(Intent intent);
}
