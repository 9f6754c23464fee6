/*
 * Reads the advertising ID and the limit-ad-tracking flag; either may return null.
 */
package ads.identifier;

import androidx.annotation.Nullable;

public interface AdvertisingIdService {

    @Nullable
    String getAdvertisingId();

    @Nullable
    Boolean isLimitAdTrackingEnabled();
}
