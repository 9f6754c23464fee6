// Stand-in for a Vungle SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.model.Placement;
import com.vungle.ads.internal.network.Response;

public class DefaultAdLoader$fetchAdMetadata$1 {
    public static void a(DefaultAdLoader loader, Placement placement, Response response) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static void b(DefaultAdLoader loader, Throwable error, Placement placement) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
