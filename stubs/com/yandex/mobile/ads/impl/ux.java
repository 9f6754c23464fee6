// Stand-in for a Yandex Mobile Ads SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.yandex.mobile.ads.impl;

import timing.TimedListener;

public class ux {
    public static void b(long time, TimedListener listener) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
