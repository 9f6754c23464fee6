// Stand-in for a Yandex Mobile Ads SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.yandex.mobile.ads.impl;

import android.content.Context;

import app.util2.Placeholder;

import java.util.Map;

/** Loads and releases one mediation adapter; the adapter base class is app.util2.Placeholder in the first commit. */
public interface eh0<A extends Placeholder, L> {
    void a(Placeholder adapter);

    void a(Context context, Placeholder adapter, Object listener, Map options, Map extras);
}
