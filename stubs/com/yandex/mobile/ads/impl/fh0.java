// Stand-in for a Yandex Mobile Ads SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.yandex.mobile.ads.impl;

import android.content.Context;

import java.util.List;

/** Loads mediation adapters of type T for the given networks. */
public class fh0<T> {
    public fh0(List<?> networks, sh0 networkParameters, mh0 mediationParameters) {
    }

    public yg0<T> a(Context context, Class<T> adapterClass) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
