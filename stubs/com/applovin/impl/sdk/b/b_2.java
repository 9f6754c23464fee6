// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.applovin.impl.sdk.b;

public class b_2 {
    public static void e(com.applovin.impl.sdk.b.b_2 target, com.applovin.impl.sdk.ad.e ad, Runnable callback) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
