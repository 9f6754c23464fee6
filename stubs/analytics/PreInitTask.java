// Stand-in for the GameAnalytics SDK's pre-start step: logs that the analytics are starting.
package analytics;

import android.util.Log;

public final class PreInitTask implements Runnable {
    @Override
    public void run() {
        Log.i("GameAnalytics", "Starting analytics");
    }
}
