// Stand-in for the AppLovin SDK's consent (CMP) service, the privacy flow the settings popups open: showing the flow
// for an existing user logs that it was shown under the tag "AppLovinSdk" and completes with no error, heard on the
// main thread.
package com.applovin.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AppLovinCmpService {
    AppLovinCmpService() {
    }

    public void showCmpForExistingUser(Activity activity, OnCompletedListener listener) {
        Log.i("AppLovinSdk", "consent flow shown for an existing user in " + activity.getClass().getSimpleName());
        // No form appears; it completes at once.
        new Handler(Looper.getMainLooper()).post(() -> listener.onCompleted(null));
    }

    public interface OnCompletedListener {
        void onCompleted(AppLovinCmpError error);
    }
}
