// Stand-in for a Yandex Mobile Ads SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.yandex.mobile.ads.impl;

import android.content.Context;

import java.util.HashMap;

/** Network request parameters built from an ad configuration. */
public class sh0 {
    public final q2_2 a;

    public sh0(q2_2 adConfiguration) {
        this.a = adConfiguration;
    }

    public HashMap a(Context context) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
