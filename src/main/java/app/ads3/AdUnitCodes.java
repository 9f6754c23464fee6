/*
 * Maps an ironSource ad unit to fixed integer codes for its load, init and show steps, one method
 * per step. Each method compares the unit against rewarded video, interstitial, banner and native
 * ad in turn. Any other unit, null included, logs a warning through IronLog and gets 510 from all
 * three methods.
 */
package app.ads3;

import com.ironsource.mediationsdk.IronSource.AD_UNIT;
import com.ironsource.mediationsdk.logger.IronLog;

public final class AdUnitCodes {

    public static int getLoadCode(AD_UNIT adUnit) {
        if (adUnit == AD_UNIT.REWARDED_VIDEO) {
            return 1040;
        }

        if (adUnit == AD_UNIT.INTERSTITIAL) {
            return 1041;
        }

        if (adUnit == AD_UNIT.BANNER) {
            return 612;
        }

        if (adUnit == AD_UNIT.NATIVE_AD) {
            return 712;
        }

        IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
        return 510;
    }

    public static int getInitCode(AD_UNIT adUnit) {
        if (adUnit == AD_UNIT.REWARDED_VIDEO) {
            return 1021;
        }

        if (adUnit == AD_UNIT.INTERSTITIAL) {
            return 1020;
        }

        if (adUnit == AD_UNIT.BANNER) {
            return 1019;
        }

        if (adUnit == AD_UNIT.NATIVE_AD) {
            return 1018;
        }

        IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
        return 510;
    }

    public static int getShowCode(AD_UNIT adUnit) {

        // Interstitial and rewarded video share the show code 524, while for load and init each
        // unit has its own code.
        if (adUnit == AD_UNIT.INTERSTITIAL || adUnit == AD_UNIT.REWARDED_VIDEO) {
            return 524;
        }
        if (adUnit == AD_UNIT.BANNER) {
            return 604;
        }

        if (adUnit == AD_UNIT.NATIVE_AD) {
            return 704;
        }

        IronLog.INTERNAL.warning("ad unit not supported - " + adUnit);
        return 510;
    }

}
