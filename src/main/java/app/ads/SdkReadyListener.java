/*
 * Handles SDK initialization for AppAdManager: it marks the SDK ready, starts Adjust in production
 * mode, installs DefaultAppServices and resets all ads. It then watches connectivity and runs one
 * more reset the first time the device reports being online.
 */
package app.ads;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.match.three.game.AndroidLauncher;

import app.network.ConnectionListener;
import app.network.NetworkChangeReceiver;
import game.core.AppServicesHolder;
import game.core.DefaultAppServices;

public final class SdkReadyListener implements AppLovinSdk.SdkInitializationListener {

    public final AppAdManager manager;
    public final AndroidLauncher launcher;

    public SdkReadyListener(AppAdManager manager, AndroidLauncher launcher) {
        this.manager = manager;
        this.launcher = launcher;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {

        manager.sdkReady = true;

        AdjustConfig config = new AdjustConfig(launcher, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        Adjust.onCreate(config);

        AppServicesHolder.services = new DefaultAppServices();

        manager.resetState();

        final AndroidLauncher currentLauncher = launcher;

        ConnectionListener connectionListener = new ConnectionListener() {
            @Override
            public final void onConnectionChanged(int networkType) {
                // Network types 1 and 2 count as online; any other value is ignored.
                boolean online = networkType == 1 || networkType == 2;

                AppAdManager adManager = manager;
                // consentReady makes this a one-time reset, so later connectivity changes leave
                // the ads alone.
                if (!adManager.consentReady && online) {
                    adManager.consentReady = true;
                    adManager.resetState();
                }
            }
        };

        NetworkChangeReceiver receiver = currentLauncher.networkReceiver;
        // If the launcher has no receiver, no listener is registered and the online reset never
        // runs.
        if (receiver != null) {
            receiver.listeners.add(connectionListener);
        }
    }
}
