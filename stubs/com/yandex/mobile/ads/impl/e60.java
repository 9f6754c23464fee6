// Stand-in for a Yandex Mobile Ads SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.yandex.mobile.ads.impl;

/** Forwards adapter events to the mediation. */
public class e60 {
    public e60(zg0<?, ?> mediation) {
    }
}
