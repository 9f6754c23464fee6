// Stand-in for a Unity Ads SDK class: type only, with the members that the first commit's SDK code (the Unity cases of
// the merged dispatchers) calls. The SDK is not rebuilt here and no game job reaches it; a member whose work is the
// SDK's own throws.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void a(ScarBannerContainer container) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
