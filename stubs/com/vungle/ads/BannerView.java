// Stand-in for a Vungle SDK internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.vungle.ads;

public class BannerView {
    public static void a(com.vungle.ads.BannerView banner, android.view.View view) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
