package spinreward;

import app.game.GameScreen;
import app.spinwheel.SpinWheelButton;
import app.spinwheel.SpinWheelFeature;
import game.rewards.RewardItem;

/**
 * The menu queue's spin wheel step after a win: the wheel button's counter and bar move to the new
 * collected amount (the bar eases there in SpinWheelButton.act).
 */
public final class SpinWheelRewardItem extends RewardItem {
    public float elapsed = 0f;
    public boolean triggered = false;

    @Override
    public final int getAmount() {
        return 120;
    }

    @Override
    public final void update(float delta) {
        elapsed += delta;
        // Updates once, 0.3 s into the step; triggered keeps later frames from repeating it.
        if (elapsed > 0.3f && !triggered) {
            triggered = true;
            SpinWheelButton button = GameScreen.instance.board.reset2().playGroup.eventsGroup.getWidget("SPINWHEEL_BTN");
            // With no button on the board nothing moves, and the step still ends.
            if (button != null) {
                // Clamped to a full bar: 150 collected of a 100 threshold gives 1.
                button.targetProgress = Math.min(1f, (float) SpinWheelFeature.getCollectedAmount() / SpinWheelFeature.getThreshold());
                button.refreshCounter();
            }
        }
    }

    @Override
    public final void start() {
        elapsed = 0f;
        triggered = false;
    }

    @Override
    public final boolean isReady() {
        // Ready 0.1 s after the update, giving the bar time to start easing.
        return elapsed >= 0.4f && triggered;
    }

    @Override
    public final void reset() {
        elapsed = 0f;
        triggered = false;
    }
}
