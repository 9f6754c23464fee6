// Stand-in for a Yandex Mobile Ads SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.yandex.mobile.ads.impl;

/** An advertising id and whether ad tracking is limited. */
public final class z8 {
    public z8(String advertisingId, Boolean limitAdTracking) {
    }
}
