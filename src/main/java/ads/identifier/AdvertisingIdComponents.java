/*
 * Groups the objects the advertising-ID lookup uses, each created once in the constructor.
 */
package ads.identifier;

import android.content.Context;

import androidx.annotation.NonNull;

import util.ActionUtil;

import com.yandex.mobile.ads.impl.z51;

public final class AdvertisingIdComponents {

    @NonNull
    public final z51 infoCache;
    @NonNull
    public final Context context;
    @NonNull
    public final ActionUtil logger;
    @NonNull
    public final AdvertisingIdFetcher fetcher;

    public AdvertisingIdComponents(@NonNull Context context) {
        // Stores the application context, so this object never holds on to an activity passed in.
        this.context = context.getApplicationContext();
        this.infoCache = new z51();
        this.fetcher = new AdvertisingIdFetcher();
        this.logger = new ActionUtil();
    }
}
