// Stand-in for an IronSource SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

public final class b0_2 {
    private static final b0_2 INSTANCE = new b0_2();

    public static b0_2 a() {
        return INSTANCE;
    }

    public void a(IronSourceError error, AdInfo info) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }

    public void b(AdInfo info) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }

    public void c(AdInfo info) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }

    public void d(AdInfo info) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }

    public void e(AdInfo info) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }

    public void f(AdInfo info) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }
}
