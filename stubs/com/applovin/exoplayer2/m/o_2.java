// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.applovin.exoplayer2.m;

public class o_2 {
    public static com.applovin.exoplayer2.Bundleable a(android.os.Bundle bundle) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
