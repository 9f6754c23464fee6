// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.applovin.impl.sdk.a;

public class g_2 {
    public static void k(g_2 target) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void l(g_2 target) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void m(g_2 target) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void n(g_2 target) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void o(g_2 target) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void p(g_2 target) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void q(g_2 target) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void r(g_2 target) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void s(g_2 target) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void t(g_2 target) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void u(g_2 target) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void w(g_2 target, boolean value) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
