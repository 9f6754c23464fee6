/*
 * Runnable that LevelScreen hands out as a callback, picking its behaviour by caseId: case 0
 * finishes a won level, and any other id only advances the tutorial controller when its finished
 * flag is set.
 */
package app.game;

import ads.video.AdCooldown;

import app.popup.PopupManager;
import app.popup2.VictoryPopup;

import game.core.GameStats;
import game.rewards.RewardItem;
import game.rewards.RewardQueue;

import java.util.PriorityQueue;

public final class LevelAction implements Runnable {
    public final int caseId;
    public final LevelScreen owner;

    public LevelAction(LevelScreen screen, int caseId) {
        this.caseId = caseId;
        this.owner = screen;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                LevelScreen screen = this.owner;

                // Win path: a possible ad, level-end tracking, a flag asking the reward queue to
                // refresh, then the victory popup before the in-level victory panel is removed.
                AdCooldown.maybeShowAd("fs_victory");
                GameStats.trackLevelEnd("level_win", true);

                PriorityQueue<RewardItem> pq = RewardQueue.pendingQueue;
                RewardQueue.needsRefresh = true;

                // Show victory popup
                PopupManager.getInstance().showPopup(new VictoryPopup());

                // Remove the victory panel
                screen.victoryPanel.remove();
                break;
            case 1:
                if (owner.levelHint.finished) owner.levelHint.advance();
                break;
            default:
                if (owner.levelHint.finished) owner.levelHint.advance();
                break;
        }
    }
}
