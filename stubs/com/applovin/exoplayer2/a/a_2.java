// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.applovin.exoplayer2.a;

public class a_2 {
    public static void v(com.applovin.exoplayer2.a.b_2.a_2 time, com.applovin.exoplayer2.an.a_2 value, com.applovin.exoplayer2.a.b_2 listener) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void g0(com.applovin.exoplayer2.a.b_2.a_2 time, com.applovin.exoplayer2.ak value, com.applovin.exoplayer2.a.b_2 listener) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void W(com.applovin.exoplayer2.a.b_2.a_2 time, com.applovin.exoplayer2.ac value, com.applovin.exoplayer2.a.b_2 listener) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void d0(com.applovin.exoplayer2.a.b_2.a_2 time, com.applovin.exoplayer2.g.a_2 value, com.applovin.exoplayer2.a.b_2 listener) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void k(com.applovin.exoplayer2.a.b_2.a_2 time, com.applovin.exoplayer2.am value, com.applovin.exoplayer2.a.b_2 listener) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void w(com.applovin.exoplayer2.a.b_2.a_2 time, com.applovin.exoplayer2.m.o_2 value, com.applovin.exoplayer2.a.b_2 listener) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void h0(com.applovin.exoplayer2.a.b_2.a_2 time, com.applovin.exoplayer2.h.m value, com.applovin.exoplayer2.a.b_2 listener) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void N(com.applovin.exoplayer2.a.a_2 collector, com.applovin.exoplayer2.an value, com.applovin.exoplayer2.a.b_2 listener, com.applovin.exoplayer2.l.m flags) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
