// Stand-in for a Firebase internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.google.firebase.crashlytics.internal.common;

public class Utils {
    public static void e(java.util.concurrent.Callable callable, java.util.concurrent.Executor executor, com.google.android.gms.tasks.TaskCompletionSource source) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static Object c(java.util.concurrent.CountDownLatch latch, com.google.android.gms.tasks.Task task) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
