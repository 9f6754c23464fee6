package com.applovin.impl.sdk.utils;

import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.match.three.game.AndroidLauncher;

import app.ads.AppAdManager;
import app.ads.SdkReadyListener;
import app.billing.PurchaseFlow;
import app.purchase.PurchaseService;
import app.task.RecordInfo;
import app.ui.panels.BoosterButton;
import app.util.EventParams;
import game.core.GameBridge;
import game.ui.shop.CoinsPurchaseListener;
import game.ui.shop.ShopPurchaseListener;

/**
 * The game's two-argument callbacks kept under this name. 18-20: GameBridge's Firebase calls on the
 * UI thread (user properties, events); 22: the AppLovin start; 24: a purchase message as a toast;
 * 25: a verified purchase granted to the waiting callback; 26, 27: the beginner bundle's and a coin
 * pack's buy button; 28: the play button's sparks added to it; 29: the gift booster icon, arrived,
 * gives way to its button.
 */
public final class i0_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public i0_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    @Override
    public final void run() {
        // Kinds with no case here fall to default and do nothing.
        switch (kind) {
            case 18:
                // Each entry is a name and value pair: property[0] is the user property's name,
                // property[1] its value.
                for (String[] property : (String[][]) b) {
                    FirebaseAnalytics.getInstance(((GameBridge) a).launcher).setUserProperty(property[0], property[1]);
                }
                break;
            case 19:
                for (EventParams params : (EventParams[]) b) {
                    // Each event goes through case 20 with the same GameBridge, logged one at a
                    // time in array order.
                    new i0_2(20, a, params).run();
                }
                break;
            case 20: {
                EventParams params = (EventParams) b;
                // Not freed here: callers use the parameters again (LevelScreen sends its level_start to Adjust next).
                FirebaseAnalytics.getInstance(((GameBridge) a).launcher).logEvent(params.name, GameBridge.toBundle(params));
                break;
            }
            case 22: {
                AndroidLauncher launcher = (AndroidLauncher) b;
                AppLovinSdk sdk = AppLovinSdk.getInstance(launcher);
                // Set before initializeSdk, so MAX mediation is in place when the SDK starts.
                sdk.setMediationProvider("max");
                // Made before the SDK is ready: its load waits for sdkReady, and the ready listener loads it.
                ((AppAdManager) a).createBanner();
                sdk.initializeSdk(new SdkReadyListener((AppAdManager) a, launcher));
                break;
            }
            case 24:
                Toast.makeText(((PurchaseFlow) a).launcher, (String) b, Toast.LENGTH_SHORT).show();
                break;
            case 25: {
                PurchaseService.PurchaseCallback callback = ((PurchaseFlow) a).callback;
                // With no purchase waiting the callback is null and the grant goes nowhere.
                if (callback != null) callback.onSuccess();
                break;
            }
            case 26:
                // Cases 26 and 27 make the same purchase call; only the listener that receives the
                // result differs.
                PurchaseService.purchase(((RecordInfo) b).name, new ShopPurchaseListener((RecordInfo) b));
                break;
            case 27:
                PurchaseService.purchase(((RecordInfo) b).name, new CoinsPurchaseListener((RecordInfo) b));
                break;
            case 28:
                ((Group) a).addActor((Actor) b);
                break;
            case 29:
                ((Actor) a).remove();
                ((BoosterButton) b).reset();
                break;
            default:
                break;
        }
    }
}
