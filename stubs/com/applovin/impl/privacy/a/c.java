// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.applovin.impl.privacy.a;

public class c {
    public static void f(com.applovin.impl.privacy.a.c flow, android.app.Activity activity, com.applovin.impl.privacy.a.c.a_2 listener) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void d(com.applovin.impl.privacy.a.c flow, com.applovin.impl.privacy.a.a_2 result) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void e(com.applovin.impl.privacy.a.c flow, com.applovin.impl.privacy.a.c.a_2 listener, com.applovin.impl.privacy.a.a_2 result) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public interface a_2 {
        void onFlowCompleted(com.applovin.impl.privacy.a.a_2 result);
    }
}
