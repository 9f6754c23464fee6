// Stand-in for a Yandex Mobile Ads SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.yandex.mobile.ads.impl;

import android.content.Context;

public class r81 {
    public static r81 c() {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public z61 a(Context context) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
