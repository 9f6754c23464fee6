/*
 * Holds a native ad, its ad info and a mode so the call can run later as a Runnable; run hands
 * both objects to one of two static LevelPlayNativeAd methods.
 */
package app.ads.nativead;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public final class NativeAdTask implements Runnable {

    public final int mode;
    public final LevelPlayNativeAd ad;
    public final AdInfo info;

    public NativeAdTask(LevelPlayNativeAd ad, AdInfo info, int mode) {
        this.mode = mode;
        this.ad = ad;
        this.info = info;
    }

    @Override
    public final void run() {
        // Mode 0 goes to c; every other value, negatives included, goes to e.
        switch (mode) {
        case 0:
            LevelPlayNativeAd.c(ad, info);
            break;
        default:
            LevelPlayNativeAd.e(ad, info);
        }
    }
}
