/*
 * Records the review level and hands a t_2 to ReleasableHolder's callback on the first update that
 * has a positive delta; isReady() then passes on that same frame.
 */
package game;

import com.applovin.exoplayer2.m.t_2;

import app.game2.GameData;

import game.core.AppServices;
import game.core.FailingCallback;
import game.core.ReleasableHolder;
import game.rewards.RewardItem;

public abstract class ReviewPromptTask extends RewardItem {

    public float elapsed = 0f;
    public boolean triggered = false;

    @Override
    public final void update(float v) {
        elapsed += v;

        if (!triggered && elapsed > 0f) {
            triggered = true;
            // Stores the current level rounded down to a multiple of 15
            GameData.getStorage().putInt(AppServices.instance.progress.cumulativeLevel / 15 * 15, "last.review.job");
            t_2 messageQueue = new t_2(25);

            // A FailingCallback is installed only when no callback is set yet, so an existing one
            // is kept.
            if (ReleasableHolder.callback == null) {
                ReleasableHolder.callback = new FailingCallback();
            }

            ReleasableHolder.callback.accept(messageQueue);
        }
    }

    @Override
    public final void start() {
        this.elapsed = 0f;
        this.triggered = false;
    }

    @Override
    public final boolean isReady() {
        return elapsed >= 0f && triggered;
    }

    @Override
    public void reset() {
        elapsed = 0f;
        triggered = false;
    }
}
