// Stand-in for an IronSource SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.ironsource.network;

import android.util.Pair;

import java.util.ArrayList;

public final class d {
    public static e a(String b, String url, ArrayList<Pair<String, String>> params) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }

    public static e b(String b, String url, ArrayList<Pair<String, String>> params) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }
}
