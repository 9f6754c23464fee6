// Stand-in for a Firebase internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.google.firebase.messaging;

public class FcmBroadcastProcessor {
    public static Object c(com.google.android.gms.tasks.Task task) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static Object d(com.google.android.gms.tasks.Task task) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
