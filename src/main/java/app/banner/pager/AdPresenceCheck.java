/*
 * A no-argument Kotlin function bound to one container: it calls r81.c().a with the container's
 * context and returns Boolean true only when that yields a non-null z61 whose P() is false.
 */
package app.banner.pager;

import com.monetization.ads.nativeads.view.pager.MultiBannerControlsContainer;
import com.yandex.mobile.ads.impl.r81;
import com.yandex.mobile.ads.impl.z61;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdPresenceCheck extends Lambda implements Function0 {
    public final MultiBannerControlsContainer container;

    @Override
    public final Object invoke() {
        z61 ad = r81.c().a(this.container.getContext());
        return Boolean.valueOf(ad != null && !ad.P());
    }

    public AdPresenceCheck(MultiBannerControlsContainer container) {
        super(0);
        this.container = container;
    }
}
