// Stand-in for an IronSource SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class LevelPlayNativeAd {
    public static void c(LevelPlayNativeAd ad, AdInfo info) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }

    public static void e(LevelPlayNativeAd ad, AdInfo info) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }
}
