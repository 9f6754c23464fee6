// Stand-in for a Yandex Mobile Ads SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.yandex.mobile.ads.impl;

import android.content.Context;

import app.util2.Placeholder;

/** Runs the mediation: loads adapters of type A one after the other and reports to L. */
public class zg0<A extends Placeholder, L> {
    public zg0(q2_2 adConfiguration, d4_2 loadingController, eh0<A, L> adapterHandler, mh0 mediationParameters,
            ah0<A> loaderProvider, dw0 reporter) {
    }

    public void a(Context context) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public void a(Context context, L listener) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
