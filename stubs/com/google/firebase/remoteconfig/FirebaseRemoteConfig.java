// Stand-in for a Firebase internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    public static com.google.android.gms.tasks.Task a(com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse response) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static com.google.android.gms.tasks.Task c(com.google.firebase.remoteconfig.internal.ConfigFetchHandler.FetchResponse response) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static com.google.android.gms.tasks.Task e(com.google.firebase.remoteconfig.internal.ConfigContainer container) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static Object h(com.google.android.gms.tasks.Task first, com.google.android.gms.tasks.Task second) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
