/*
 * Turns every broadcast into an EventPool built from AppState.currentState() and posts it through
 * EventScheduler. The intent's contents are never read.
 */
package app.lifecycle2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.scheduling.EventScheduler;

public final class BroadcastEventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = AppState.currentState();
        EventScheduler.post(new EventPool(action));
    }
}
