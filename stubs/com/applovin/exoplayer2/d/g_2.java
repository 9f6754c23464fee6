// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.applovin.exoplayer2.d;

public class g_2 {
    public static class a_2 {
        public static void a(com.applovin.exoplayer2.d.g_2.a_2 dispatcher, com.applovin.exoplayer2.d.g_2 session, Exception error) {
            throw new UnsupportedOperationException("SDK stand-in");
        }
    }
}
