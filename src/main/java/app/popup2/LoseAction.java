/*
 * Runs the losing choice from AreYouSurePopup. Step 0 refreshes the lives timer and, if a life is
 * available, records the loss, dismisses the popup, takes a life and restarts the level. With no
 * lives it opens a RefillLivesPopup carrying a step 1 LoseAction. Any step other than 0 performs
 * the same loss and restart without checking lives.
 */
package app.popup2;

import app.game.LevelScreen;
import app.screens.ActiveScreen;
import app.popup.PopupManager;
import ads.video.AdCooldown;
import game.core.EventTracker;
import game.core.GameStats;
import game.rewards.LivesManager;

public final class LoseAction implements Runnable {
    public final int step;
    public final AreYouSurePopup popup;

    public LoseAction(AreYouSurePopup areYouSurePopup, int i10) {
        this.step = i10;
        this.popup = areYouSurePopup;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                AreYouSurePopup areYouSurePopup = this.popup;
                areYouSurePopup.getClass();
                LivesManager.getInstance().refreshTimer();
                if (LivesManager.getInstance().hasLives()) {
                    ((LevelScreen) ActiveScreen.current).getClass();
                    AdCooldown.maybeShowAd("fs_lose");
                    GameStats.trackLevelEnd("level_lose", false);
                    // The popup is dismissed before the life is taken and startLevel is called, so
                    // its hide animation runs alongside the new level.
                    PopupManager.getInstance().dismiss(areYouSurePopup);
                    LivesManager.getInstance().loseLife();
                    EventTracker.record(30);
                    ((LevelScreen) ActiveScreen.current).startLevel();
                    return;
                }
                // The nested action uses step 1, so whenever it runs it takes the default branch
                // and skips the lives check. The confirmation popup stays queued below the refill
                // popup.
                PopupManager.getInstance().showPopup(new RefillLivesPopup(true, new LoseAction(areYouSurePopup, 1)));
                return;
            default:
                AreYouSurePopup areYouSurePopup2 = this.popup;
                areYouSurePopup2.getClass();
                ((LevelScreen) ActiveScreen.current).getClass();
                AdCooldown.maybeShowAd("fs_lose");
                GameStats.trackLevelEnd("level_lose", false);
                PopupManager.getInstance().dismiss(areYouSurePopup2);
                LivesManager.getInstance().loseLife();
                EventTracker.record(30);
                ((LevelScreen) ActiveScreen.current).startLevel();
                return;
        }
    }
}
