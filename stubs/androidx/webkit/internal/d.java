// Stand-in for an R8-merged androidx helper (API-level calls kept in their own class) that the first commit's
// com/applovin/exoplayer2/b/d calls: type only. No game code reaches it; the call throws.
package androidx.webkit.internal;

import android.media.AudioAttributes;

public final class d {
    public static void f(AudioAttributes.Builder builder, int value) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
