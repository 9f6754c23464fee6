// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.applovin.exoplayer2.m;

/** The video renderer's event source. */
public final class n {
    /** Its event dispatcher. */
    public static final class a_2 {
        public static void e(a_2 dispatcher, String name, long first, long second) {
            throw new UnsupportedOperationException("SDK stand-in");
        }

        public static void i(a_2 dispatcher, com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h evaluation) {
            throw new UnsupportedOperationException("SDK stand-in");
        }
    }
}
