// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.applovin.impl.sdk.network;

public class f_2 {
    public static void a(com.applovin.impl.sdk.network.f_2 target, com.applovin.impl.sdk.network.h request, com.applovin.sdk.AppLovinPostbackListener listener) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
