/*
 * Receives connection-type changes, stores the type on the launcher activity and treats types 1
 * and 2 as online. When online, it marks a ready interstitial with status 1 or asks the controller
 * to load one if it is not ready, then tells VANSystem the network is back; offline changes only
 * update the stored values.
 */
package platform;

import ads.InterstitialController;
import app.network.ConnectionListener;
import com.match.three.game.AndroidLauncher;
import com.velnedex.vanEvents.VANSystem;

public final class NetworkStatusListener implements ConnectionListener {
    public final AndroidLauncher activity;

    public NetworkStatusListener(AndroidLauncher activity) {
        this.activity = activity;
    }

    @Override
    public final void onConnectionChanged(int type) {
        activity.connectionType = type;
        activity.networkAvailable = type == 1 || type == 2;
        if (activity.networkAvailable) {
            InterstitialController controller = activity.interstitialController;
            if (controller != null) {
                boolean ready = controller.interstitial.isReady();
                if (ready) {
                    controller.status = 1;
                }
                if (!ready) {
                    activity.interstitialController.load();
                }
            }
            VANSystem.getInstance().onNetworkBack();
        }
    }
}
