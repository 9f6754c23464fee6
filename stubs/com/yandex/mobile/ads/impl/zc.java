// Stand-in for a Yandex Mobile Ads SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.yandex.mobile.ads.impl;

public class zc {
    /** An event dispatcher; the statics post one event each. */
    public static final class a_2 {
        public static void a(a_2 dispatcher, boolean value) {
            throw new UnsupportedOperationException("SDK stand-in");
        }

        public static void d(a_2 dispatcher, String name, long first, long second) {
            throw new UnsupportedOperationException("SDK stand-in");
        }

        public static void h(a_2 dispatcher, long time) {
            throw new UnsupportedOperationException("SDK stand-in");
        }
    }
}
