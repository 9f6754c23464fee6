// Stand-in for the Adjust SDK: attributes nothing and sends nothing; the start, events and ad revenue it is given are
// written to the Android log under the tag "Adjust".
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private Adjust() {
    }

    public static void onCreate(AdjustConfig config) {
        Log.i("Adjust", "started: app token " + config.appToken + ", environment " + config.environment);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "event " + event.eventToken + " " + event.callbackParameters + (event.currency == null ? "" : ", revenue " + event.revenue + " " + event.currency));
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.i("Adjust", "ad revenue from " + adRevenue.source + ": " + adRevenue.revenue + " " + adRevenue.currency + ", network "
                + adRevenue.network + ", placement " + adRevenue.placement + ", unit " + adRevenue.unit);
    }
}
