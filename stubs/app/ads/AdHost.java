// Stand-in for a Yandex Mobile Ads SDK internal, the ad loader that hosts a mediation, named app.ads.AdHost by the
// first commit's SDK fragments (app/ads2): type only, with the members they call. No game code reaches it.
package app.ads;

import com.yandex.mobile.ads.impl.d4_2;
import com.yandex.mobile.ads.impl.q2_2;

public abstract class AdHost {
    public HeaderBiddingLoadListener headerBiddingLoadListener;

    public abstract q2_2 getAdConfiguration();

    public abstract d4_2 getLoadingController();
}
