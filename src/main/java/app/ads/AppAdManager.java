/*
 * Extends the base ad manager with a connectivity flag and a full reset, and queues an i0_2 task
 * on the UI thread when it is constructed.
 */
package app.ads;

import android.widget.RelativeLayout;

import com.applovin.impl.sdk.utils.i0_2;
import com.match.three.game.AndroidLauncher;

public final class AppAdManager extends MaxAdManager {

    public boolean consentReady = false;

    public AppAdManager(AndroidLauncher context, RelativeLayout container) {
        super(context, container);

        context.runOnUiThread(new i0_2(22, this, context));
    }

    @Override
    public final void setActive(boolean active) {
        super.setActive(active);

        // The field changes at once on the calling thread, while the banner task queued by super
        // runs later on the UI thread.
        this.active = active;
    }

    public final void resetState() {
        // With the counters at zero, the next failure restarts backoff at its 2-second step.
        interstitialRetryCount = 0;
        bannerRetryCount = 0;
        rewardedRetryCount = 0;
        loadBanner();
        resetCooldown();
        scheduleAdShow(false);
    }
}
