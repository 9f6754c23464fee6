// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.applovin.impl.sdk.utils;

public class l_2 {
    public static void f(com.applovin.impl.sdk.n sdk, android.graphics.Bitmap bitmap, android.widget.ImageView view) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void c(String url, com.applovin.impl.sdk.n sdk, android.widget.ImageView view) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
