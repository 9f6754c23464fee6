// Stand-in for a Yandex Mobile Ads SDK internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.monetization.ads.nativeads.view.pager;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MultiBannerControlsContainer extends FrameLayout {
    public static int g;
    public VisibilityCheck e;
    public boolean f;

    public MultiBannerControlsContainer(Context context) {
        super(context);
    }

    public final void a(int position, int count) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    /** The field e's type: tells whether the pager is visible after a layout change. */
    public interface VisibilityCheck {
        boolean a(View view, int left, int top, int right, int bottom);
    }
}
