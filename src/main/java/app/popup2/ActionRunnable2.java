/*
 * Runnable that acts on a mode: modes 0 and 1 both collect the victory reward, and any other mode
 * shows the "double_victory" rewarded video with a DoubleVictoryListener on the same popup.
 */
package app.popup2;

import ads.video.VideoReward;

public final class ActionRunnable2 implements Runnable {
    public final int mode;
    public final VictoryPopup screen;

    public ActionRunnable2(VictoryPopup screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 take the same path; every other value, negative ones included, falls
        // through to the video branch.
        switch (mode) {
            case 0:
                screen.collectReward();
                return;
            case 1:
                screen.collectReward();
                return;
            default:
                VideoReward.show("double_victory", new DoubleVictoryListener(screen));
        }

    }
}
