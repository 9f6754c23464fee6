package app.popup2;

import ads.video.VideoReward;
import app.game.GameScreen;
import app.popup.PopupManager;
import app.screens.ActiveScreen;
import game.rewards.LivesManager;
import game.rewards.RewardQueue;

/**
 * Reward callback of the refill lives popup.
 * <p>
 * Dismisses the popup, queues a pending reward while the game screen is active
 * and adds a life while the active screen is current.
 */
public final class RefillDismissAction implements VideoReward.RewardCallback {

    /**
     * The popup is held only so the callback can dismiss it once the reward is granted.
     */
    public final RefillLivesPopup popup;

    public RefillDismissAction(RefillLivesPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        PopupManager.getInstance().dismiss(popup);

        if (GameScreen.isActive()) {
            RewardQueue.enqueueDefault();

            // The pending count lets the refill popup's lives bar show the queued life before it
            // is applied.
            ++RewardQueue.pendingCount;
        }

        if (ActiveScreen.isCurrent()) {
            LivesManager.getInstance().addLives(1);
        }
    }
}
