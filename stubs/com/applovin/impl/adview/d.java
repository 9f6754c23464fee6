// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.applovin.impl.adview;

public class d {
    public static void b(com.applovin.impl.sdk.network.i request, com.applovin.sdk.AppLovinPostbackListener listener, com.applovin.impl.sdk.n sdk) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
