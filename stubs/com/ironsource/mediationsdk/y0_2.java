// Stand-in for an IronSource SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;

public final class y0_2 {
    private static final y0_2 INSTANCE = new y0_2();

    public static y0_2 a() {
        return INSTANCE;
    }

    public void a(Placement placement, AdInfo info) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }

    public void a(boolean available, AdInfo info) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }

    public void a(IronSourceError error, AdInfo info) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }

    public void b() {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }

    public void b(AdInfo info) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }

    public void b(Placement placement, AdInfo info) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }

    public void c() {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }

    public void c(AdInfo info) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }

    public void d(AdInfo info) {
        throw new UnsupportedOperationException("IronSource SDK stand-in");
    }
}
