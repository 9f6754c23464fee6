// Stand-in for the GameAnalytics SDK's event store: an SDK (ad revenue) or a game event is logged while the analytics are
// started, and dropped before; nothing is sent anywhere.
package analytics;

import java.util.Map;

import org.json.JSONObject;

import config.AnalyticsState;
import android.util.Log;

public final class AnalyticsEvents {
    private AnalyticsEvents() {
    }

    public static void addSdkEvent(String sdk, String version, JSONObject adData, Map fields, boolean merge) {
        if (!AnalyticsState.instance.started) {
            Log.w("GameAnalytics", "Could not add SDK event: analytics not started");
            return;
        }
        Log.i("GameAnalytics", "SDK event " + sdk + " " + version + " " + fields);
    }

    public static void addEvent(String category, int severity, String name, String message, String a, String b,
            String c, String d, Map fields, boolean merge) {
        if (!AnalyticsState.instance.started) {
            Log.w("GameAnalytics", "Could not add event: analytics not started");
            return;
        }
        Log.i("GameAnalytics", "event " + category + " " + severity + " " + name + " " + message + " " + fields);
    }
}
