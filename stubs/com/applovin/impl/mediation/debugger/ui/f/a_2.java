// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.applovin.impl.mediation.debugger.ui.f;

public class a_2 {
    public static void a(com.applovin.impl.mediation.debugger.ui.f.a_2 screen, com.applovin.impl.sdk.n sdk, com.applovin.impl.mediation.debugger.ui.d.a_2 source, com.applovin.impl.mediation.debugger.ui.d.c item) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
