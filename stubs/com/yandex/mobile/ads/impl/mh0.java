// Stand-in for a Yandex Mobile Ads SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.yandex.mobile.ads.impl;

import com.monetization.ads.base.AdResponse;

/** Mediation parameters built from an ad configuration and response. */
public class mh0 {
    public mh0(q2_2 adConfiguration, AdResponse<String> response) {
    }
}
