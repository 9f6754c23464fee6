// Stand-in for a Unity Ads SDK class: type only, with the members that the first commit's SDK code (the Unity cases of
// the merged dispatchers) calls. The SDK is not rebuilt here and no game job reaches it; a member whose work is the
// SDK's own throws.
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager manager) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void b(BiddingBaseManager manager, String value) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void c(BiddingBaseManager manager, BiddingSignals signals) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
