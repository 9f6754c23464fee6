// Stand-in for the AppLovin MAX SDK's entry point: one SDK a process; initializing it records the mediation
// provider it was given and reports ready to the listener on the main thread (there are no ad networks to wait for);
// it hands out its consent service.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private String mediationProvider;
    private final AppLovinCmpService cmpService = new AppLovinCmpService();

    private AppLovinSdk() {
    }

    /**
     * The context is ignored here.
     */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        Log.i("AppLovinSdk", "initialized, mediation provider " + mediationProvider);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
        }
    }

    public AppLovinCmpService getCmpService() {
        return cmpService;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
