// Stand-in for a Yandex Mobile Ads SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.yandex.mobile.ads.impl;

import com.monetization.ads.base.model.MediationData;

/** Reports mediated adapter events for an ad. */
public class dw0 {
    public dw0(Object ad, MediationData data, d4_2 loadingController) {
    }
}
