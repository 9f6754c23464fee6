// Stand-in for the GameAnalytics SDK's platform layer (R8 inlined its start into the game's TimedAction case 0):
// init takes the activity and marks the platform ready; nothing is sent anywhere.
package analytics;

import android.app.Activity;

public final class AnalyticsPlatform {
    public static boolean initialized;
    public static Activity activity;

    private AnalyticsPlatform() {
    }

    public static void init(Activity activity) {
        AnalyticsPlatform.activity = activity;
        initialized = activity != null;
    }
}
