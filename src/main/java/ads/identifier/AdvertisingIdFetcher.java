/*
 * Takes the binder that a BinderQueueConnection received, asks the advertising-ID service for both
 * values through it, and builds a z8 from them, or returns null when anything is missing.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.ActionUtil;

import com.yandex.mobile.ads.impl.a9;
import com.yandex.mobile.ads.impl.z8;

import java.util.concurrent.TimeUnit;

public final class AdvertisingIdFetcher {
    @NonNull
    public final a9 serializer = new a9();
    @NonNull
    public final ActionUtil logger = new ActionUtil();

    @Nullable
    public final z8 fetchInfo(@NonNull BinderQueueConnection connection) {
        try {
            // Waits at most 5 seconds for the binder and removes it from the queue; on timeout
            // poll returns null, which ends in null here.
            IBinder poll = (IBinder) connection.binders.poll(5L, TimeUnit.SECONDS);
            if (poll != null) {
                logger.getClass();
                IInterface service = poll.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Uses the local implementation when the service lives in this process; otherwise
                // wraps the binder in an AdvertisingIdProxy that makes cross-process calls.
                AdvertisingIdService advertisingIdService = !(service instanceof AdvertisingIdService) ? new AdvertisingIdProxy(poll) : (AdvertisingIdService) service;
                String advertisingId = advertisingIdService.getAdvertisingId();
                Boolean isLimitAdTrackingEnabled = advertisingIdService.isLimitAdTrackingEnabled();
                serializer.getClass();
                // Both values are required, and a proxy call that failed returns null, so either
                // failure makes the whole result null.
                return ((isLimitAdTrackingEnabled == null) || (advertisingId == null)) ? null : new z8(advertisingId, isLimitAdTrackingEnabled);
            }
            return null;
        } catch (InterruptedException e) {
            return null;
        }
    }
}
