// Stand-in for the GameAnalytics SDK's start step: marks the analytics state started (no server, no keys).
package analytics;

import config.AnalyticsState;
import android.util.Log;

public final class InitTask implements Runnable {
    @Override
    public void run() {
        AnalyticsState.instance.started = true;
        Log.i("GameAnalytics", "Analytics started");
    }
}
