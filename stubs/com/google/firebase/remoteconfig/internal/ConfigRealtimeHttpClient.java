// Stand-in for a Firebase internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.google.firebase.remoteconfig.internal;

public class ConfigRealtimeHttpClient {
    public static Object a(com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient client, com.google.android.gms.tasks.Task first, com.google.android.gms.tasks.Task second) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
