// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.applovin.exoplayer2.m;

public class m {
    public static void a(com.applovin.exoplayer2.m.m helper, android.view.Display display) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static class b_2 {
        public interface a_2 {
            void onDefaultDisplayChanged(android.view.Display display);
        }
    }
}
