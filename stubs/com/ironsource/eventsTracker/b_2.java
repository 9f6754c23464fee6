// Stand-in for an IronSource SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.ironsource.eventsTracker;

import android.util.Pair;

import java.util.ArrayList;

public final class b_2 {
    public Config b;

    /** The field b's type: the tracker's request settings. */
    public interface Config {
        String b();

        ArrayList<Pair<String, String>> d();

        String e();

        boolean f();
    }
}
