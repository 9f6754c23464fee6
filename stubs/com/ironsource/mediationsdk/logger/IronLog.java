// Stand-in for the IronSource SDK's log channels: writes to the Android log under the channel's name.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    INTERNAL;

    public void warning(String message) {
        Log.w("IronSource " + name(), message);
    }
}
