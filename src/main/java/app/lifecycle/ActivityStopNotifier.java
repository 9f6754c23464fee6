/*
 * Runnable that calls a() on each element of manager.g; iterating the CopyOnWriteArrayList uses a
 * snapshot, so mid-loop list changes do not affect it.
 */
package app.lifecycle;

import com.ironsource.lifecycle.c;
import com.ironsource.lifecycle.d;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ActivityStopNotifier implements Runnable
{
    public final d manager;
    
    public ActivityStopNotifier(final d manager) {
        this.manager = manager;
    }
    
    @Override
    public final void run() {
        for (final c listener : (CopyOnWriteArrayList<c>) this.manager.g) {
            listener.a();
        }
    }
}
