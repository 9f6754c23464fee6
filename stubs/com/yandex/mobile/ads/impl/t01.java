// Stand-in for a Yandex Mobile Ads SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.yandex.mobile.ads.impl;

/** A key and its value. */
public final class t01 {
    public String getKey() {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public String getValue() {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
