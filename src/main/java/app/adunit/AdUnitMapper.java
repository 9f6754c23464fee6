/*
 * Maps each IronSource.AD_UNIT constant to the a_3 constant of the same name, one case per ad
 * unit.
 */
package app.adunit;

import com.ironsource.mediationsdk.IronSource;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class AdUnitMapper {
   /**
    * A null adUnit fails in Intrinsics before the switch runs, and any AD_UNIT value outside the
    * five listed cases reaches default and throws NoWhenBranchMatchedException instead of
    * returning null.
    */
   public static final com.ironsource.environment.globaldata.a_2.a_3 toGlobalAdUnit(IronSource.AD_UNIT adUnit) {
      Intrinsics.checkNotNullParameter(adUnit, "adUnit");
      com.ironsource.environment.globaldata.a_2.a_3 globalAdUnit;
      switch(adUnit) {
      case REWARDED_VIDEO:
         globalAdUnit = com.ironsource.environment.globaldata.a_2.a_3.REWARDED_VIDEO;
         break;
      case INTERSTITIAL:
         globalAdUnit = com.ironsource.environment.globaldata.a_2.a_3.INTERSTITIAL;
         break;
      case BANNER:
         globalAdUnit = com.ironsource.environment.globaldata.a_2.a_3.BANNER;
         break;
      case OFFERWALL:
         globalAdUnit = com.ironsource.environment.globaldata.a_2.a_3.OFFERWALL;
         break;
      case NATIVE_AD:
         globalAdUnit = com.ironsource.environment.globaldata.a_2.a_3.NATIVE_AD;
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return globalAdUnit;
   }
}
