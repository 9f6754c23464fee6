/*
 * Reward callback for the victory video: it clears the popup's panel and builds its content again,
 * removes the orange button, and moves the green button.
 */
package app.popup2;

import com.badlogic.gdx.utils.Align;

import ads.video.VideoReward;

public final class DoubleVictoryListener implements VideoReward.RewardCallback {
    public final VictoryPopup screen;

    public DoubleVictoryListener(VictoryPopup screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.panel.clear();
        screen.buildContent(screen.panel);
        screen.orangeButton.remove();
        // The green button's centre is set to half of its own right edge; a right edge of 400 puts
        // its centre at x = 200.
        screen.greenButton.setX(screen.greenButton.getRight() / 2.0f, Align.center);
    }
}
