// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.applovin.exoplayer2.b;

/** The audio renderer's event source. */
public final class g_2 {
    /** Its event dispatcher; the statics post one event each. */
    public static final class a_2 {
        public static void a(a_2 dispatcher, Exception error) {
            throw new UnsupportedOperationException("SDK stand-in");
        }

        public static void c(a_2 dispatcher, boolean value) {
            throw new UnsupportedOperationException("SDK stand-in");
        }

        public static void d(a_2 dispatcher, Exception error) {
            throw new UnsupportedOperationException("SDK stand-in");
        }

        public static void e(a_2 dispatcher, long time) {
            throw new UnsupportedOperationException("SDK stand-in");
        }

        public static void f(a_2 dispatcher, com.applovin.exoplayer2.c.e counters) {
            throw new UnsupportedOperationException("SDK stand-in");
        }

        public static void i(a_2 dispatcher, com.applovin.exoplayer2.c.e counters) {
            throw new UnsupportedOperationException("SDK stand-in");
        }

        public static void j(a_2 dispatcher, String name, long first, long second) {
            throw new UnsupportedOperationException("SDK stand-in");
        }

        public static void h(a_2 dispatcher, com.applovin.exoplayer2.v_2 format, com.applovin.exoplayer2.c.h evaluation) {
            throw new UnsupportedOperationException("SDK stand-in");
        }
    }
}
