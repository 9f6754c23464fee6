// Stand-in for an internal of the Yandex Mobile Ads media player (com.monetization.*): type only, with the members that
// the first commit's SDK fragments call. The SDK is not rebuilt here and no game code reaches it; a member whose work
// is the SDK's own throws.
package com.monetization.ads.exo.drm;

import android.os.Handler;

public class c {
    public Handler x;

    public static class a_2 implements i.b_2 {
        public c this$0;
    }
}
