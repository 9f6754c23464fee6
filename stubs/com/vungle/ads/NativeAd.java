// Stand-in for a Vungle SDK internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.vungle.ads;

public class NativeAd {
    public static void d(com.vungle.ads.NativeAd ad, android.view.View view) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
