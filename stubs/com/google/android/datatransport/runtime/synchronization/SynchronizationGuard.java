// Stand-in for a Google datatransport internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    public interface CriticalSection<T> {
        T execute();
    }
}
