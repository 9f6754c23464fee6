/*
 * Reports each paid ad impression to several analytics and attribution services. First, a
 * TimedAction built from the ad is posted to the game loop. Then one try block sends a Firebase
 * ad_impression event, a VANSystem ad_revenue event, a TimedAction carrying the event parameters
 * on the launcher's UI thread, and an Adjust revenue record. Any exception in that block stops the
 * remaining steps and goes to Crashlytics.
 */
package app.ads;

import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.velnedex.vanEvents.VANSystem;
import com.velnedex.vanEvents.VANUtils;

import app.util.EventParams;
import game.core.DeviceInfo;
import game.core.FirebaseEventSink;
import game.core.UiThreadLauncherCallback;
import game.core.LauncherHolder;
import game.core.TimedAction;

public final class AdRevenueTracker implements MaxAdRevenueListener {

    /**
     * Sent as adunit_name. The no-argument constructor, which banners use, keeps "none", while a
     * null placement is sent as "undisclosed".
     */
    public String placement = "none";

    public AdRevenueTracker() {
    }

    public AdRevenueTracker(String placement) {
        this.placement = placement;
    }

    @Override
    public final void onAdRevenuePaid(MaxAd ad) {
        Application app = Gdx.app;
        // This post sits outside the try block, so a failure here is not recorded by Crashlytics
        // and ends the whole callback.
        if (app != null) {
            app.postRunnable(new TimedAction(ad, 4));
        }

        try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_platform", "appLovin");
            bundle.putString("ad_source", ad.getNetworkName());
            bundle.putString("ad_format", ad.getFormat().getLabel());
            bundle.putString("ad_unit_name", ad.getAdUnitId());
            bundle.putDouble("value", ad.getRevenue());
            // Firebase, VANSystem and Adjust all receive the revenue labelled as USD, whatever
            // ad.getRevenue() returns.
            bundle.putString("currency", "USD");

            FirebaseEventSink firebaseSink = FirebaseEventSink.getInstance();
            firebaseSink.analytics.logEvent("ad_impression", bundle);

            EventParams eventParams = EventParams.create();
            eventParams.put("adunit_id", ad.getAdUnitId());
            eventParams.put("adunit_name", placement == null ? "undisclosed" : placement);
            eventParams.put("adunit_format", ad.getFormat().getDisplayName());
            eventParams.put("currency", "USD");
            eventParams.put("publisher_revenue", ad.getRevenue());
            eventParams.put("network_name", ad.getNetworkName());
            eventParams.put("network_placement_id", ad.getNetworkPlacement());
            eventParams.put("precision", VANUtils.getPrecisionType(0));
            eventParams.put("app_version", DeviceInfo.getInstance().getAppVersion());

            VANSystem.getInstance().trackEvent("ad_revenue", eventParams);

            Log.d("MaxPaidListener", "ad paid: " + ad.getNetworkName() + " ,format: " + ad.getFormat().getDisplayName() + " ,rev: " + ad.getRevenue());

            // Cast fails with an exception, caught below, if the launcher holder is not a
            // UiThreadLauncherCallback.
            UiThreadLauncherCallback launcherAccess = (UiThreadLauncherCallback) LauncherHolder.launcher;
            launcherAccess.launcher.runOnUiThread(new TimedAction(eventParams, 1));

            // The Adjust record is sent last, so it is skipped whenever any earlier step in the
            // block throws.
            AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
            adjustAdRevenue.setRevenue(ad.getRevenue(), "USD");
            adjustAdRevenue.setAdRevenueNetwork(ad.getNetworkName());
            adjustAdRevenue.setAdRevenuePlacement(ad.getNetworkPlacement());
            adjustAdRevenue.setAdRevenueUnit(ad.getAdUnitId());

            Adjust.trackAdRevenue(adjustAdRevenue);
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
