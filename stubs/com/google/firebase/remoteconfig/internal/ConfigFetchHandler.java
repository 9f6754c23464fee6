// Stand-in for a Firebase internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static com.google.android.gms.tasks.Task b(com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse response, com.google.firebase.remoteconfig.internal.ConfigContainer container) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static Object d(com.google.firebase.remoteconfig.internal.ConfigFetchHandler handler, java.util.Date time, com.google.android.gms.tasks.Task task) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static Object e(com.google.firebase.remoteconfig.internal.ConfigFetchHandler handler, java.util.Map headers, com.google.android.gms.tasks.Task task) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static class FetchResponse {
    }
}
