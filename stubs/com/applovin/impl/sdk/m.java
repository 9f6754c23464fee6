// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.applovin.impl.sdk;

public class m {
    public static void c(m target, long time) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
