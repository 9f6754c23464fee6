// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.applovin.impl.mediation.d;

public class b_2 {
    public static void a(com.applovin.impl.mediation.d.b_2 target, com.applovin.impl.mediation.b.h ad, com.applovin.impl.mediation.b.g_2.a_2 listener) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
