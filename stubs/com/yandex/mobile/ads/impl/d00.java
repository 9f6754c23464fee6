// Stand-in for a Yandex Mobile Ads SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.yandex.mobile.ads.impl;

import android.app.Activity;
import android.content.Context;

import com.monetization.ads.base.AdResponse;

/** A full-screen ad's mediation loader. */
public interface d00<T extends y00<T>> {
    void a(Context context);

    void a(Context context, AdResponse<String> response);

    void a(T ad, Activity activity);
}
