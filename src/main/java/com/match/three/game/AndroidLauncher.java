package com.match.three.game;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.billingclient.api.BillingClient;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.velnedex.vanEvents.VANSystem;

import ads.InterstitialController;
import app.ads.AppAdManager;
import app.billing.AdController;
import app.billing.PurchaseFlow;
import app.game2.GameData;
import app.network.NetworkChangeReceiver;
import app.purchase.PurchaseService;
import game.core.AdjustRevenueTracker;
import game.core.AnalyticsTracker;
import game.core.AndroidInsetsProvider;
import game.core.DeviceInfo;
import game.core.FirebaseLogs;
import game.core.GameBridge;
import game.core.LauncherHolder;
import game.core.ReleasableHolder;
import game.core.SessionInfoCollector;
import game.core.TimeStamp;
import game.core.UiThreadLauncherCallback;
import game.core.ViewportMetrics;
import keyboard.KeyboardListeners;
import keyboard.KeyboardWatcher;
import platform.AssetAndroidFiles;
import platform.NetworkStatusListener;
import platform.ReviewController;
import platform.ServiceRegistry;

/**
 * The Android start: hands the game its platform services through their holders (analytics,
 * review, clock, device, billing, ads, network), then shows the game view with the banner
 * container over it.
 */
public class AndroidLauncher extends AndroidApplication {
    /** 1 Wi-Fi, 2 mobile, 0 none; kept by NetworkStatusListener. */
    public int connectionType;
    public boolean networkAvailable;
    public InterstitialController interstitialController;
    public NetworkChangeReceiver networkReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseLogs.logger = new GameBridge(this);
        // Before the first setUserId: it installs the Firebase sink that analytics reports to.
        new ServiceRegistry(this);
        LauncherHolder.launcher = new UiThreadLauncherCallback(this);
        AnalyticsTracker.tracker = new AdjustRevenueTracker();
        ViewportMetrics.provider = new AndroidInsetsProvider(this);
        ReleasableHolder.callback = new ReviewController(this);
        TimeStamp.clock = new SessionInfoCollector(this);
        platform.DeviceInfo device = new platform.DeviceInfo(this);
        // One object serves as both the instance and the platform.
        DeviceInfo.instance = device;
        DeviceInfo.platform = device;

        AdController billing = new AdController(this);
        // The controller itself receives purchase updates from the client it holds.
        billing.billingClient = BillingClient.newBuilder(this).setListener(billing).enablePendingPurchases().build();
        billing.connect();
        // The purchase flow uses the controller whose connection has just been started.
        PurchaseService.backend = new PurchaseFlow(this, billing);

        // Registered before the ads start: the SDK-ready listener hooks onto it.
        networkReceiver = new NetworkChangeReceiver();
        networkReceiver.listeners.add(new NetworkStatusListener(this));
        // Unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        RelativeLayout layout = new RelativeLayout(this);
        RelativeLayout bannerContainer = new RelativeLayout(this);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        View view = initializeForView(new GameData(), config);
        layout.addView(view);
        // Added after the game view, so the banner container is drawn on top of it.
        layout.addView(bannerContainer);
        setContentView(layout);
        // BACK goes to the game's screens (popups, tutorial, settings, exit), not to onBackPressed.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        KeyboardListeners.listener = new KeyboardWatcher(view, this);
        // The ads start once the loading screen has made the game's session: their events read it,
        // and one tracked before it makes a second session, which clears first.session.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                if (GameData.getInstance().sessionInfo == null) {
                    // Posts itself again for the next frame until the session exists; each check
                    // runs on the render thread.
                    postRunnable(this);
                } else {
                    // The ad manager is built on the UI thread because it works with the banner
                    // container's views.
                    runOnUiThread(() -> ads.video.AdController.session = new AppAdManager(AndroidLauncher.this, bannerContainer));
                }
            }
        });
    }

    @Override
    protected AndroidFiles createFiles() {
        return new AssetAndroidFiles(getAssets(), this);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, before the activity is torn down.
        unregisterReceiver(networkReceiver);
        VANSystem.getInstance().close();
        super.onDestroy();
    }
}
