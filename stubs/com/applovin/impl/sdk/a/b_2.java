// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.applovin.impl.sdk.a;

public class b_2 {
    public static void c(b_2 target) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void d(b_2 target) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void e(b_2 target) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void a(b_2 target, String value, Runnable callback) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void g(b_2 target, android.view.View view, java.util.List views) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
