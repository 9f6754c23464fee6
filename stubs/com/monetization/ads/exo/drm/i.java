// Stand-in for an internal of the Yandex Mobile Ads media player (com.monetization.*): type only, with the members that
// the first commit's SDK fragments call. The SDK is not rebuilt here and no game code reaches it; a member whose work
// is the SDK's own throws.
package com.monetization.ads.exo.drm;

public interface i {
    /** The callback that DrmEventListener holds. */
    interface b_2 {
    }

    /** A callback handed each pending event. */
    interface c {
    }
}
