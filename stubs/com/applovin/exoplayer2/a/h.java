// Stand-in for an AppLovin SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.applovin.exoplayer2.a;

/** A merged creator: kind picks the type it reads from a Bundle. */
public final class h implements com.applovin.exoplayer2.g_2.a_2 {
    public final int kind;

    public h(int kind) {
        this.kind = kind;
    }
}
