// Stand-in for a Unity Ads SDK class: type only, with the members that the first commit's SDK code (the Unity cases of
// the merged dispatchers) calls. The SDK is not rebuilt here and no game job reaches it; a member whose work is the
// SDK's own throws.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public class ShowOperationState {
    public static void a(ShowOperationState state, UnityAds.UnityAdsShowCompletionState completion) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void b(ShowOperationState state, String value) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void c(ShowOperationState state) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
