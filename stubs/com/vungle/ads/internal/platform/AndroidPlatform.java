// Stand-in for a Vungle SDK class: type only, with the members that the first commit's SDK code (the Vungle cases of
// the merged dispatchers) calls. The SDK is not rebuilt here and no game job reaches it; a member whose work is the
// SDK's own throws.
package com.vungle.ads.internal.platform;

public class AndroidPlatform {
    public static void a(AndroidPlatform platform, androidx.core.util.Consumer consumer) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void b(AndroidPlatform platform, com.google.android.gms.appset.AppSetIdInfo info) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
