/*
 * Plays an animation on the piggy bank button 0.3 seconds after start(), choosing the full
 * animation when the button shows 650 and the receive animation otherwise; isReady() passes 0.1
 * seconds after that.
 */
package game;

import app.game.GameScreen;
import app.piggybank.PiggyBankButton;

import game.rewards.RewardItem;
import game.ui.shop.PlayAudioHandler;

public final class PiggyBankTask extends RewardItem {
    public boolean triggered = false;
    public float elapsed = 0f;

    @Override
    public final int getAmount() {
        return 110;
    }

    @Override
    public final void update(float f) {
        elapsed += f;
        if (elapsed > 0.3f && !triggered) {
            triggered = true;
            PiggyBankButton piggyBankButton = (PiggyBankButton) GameScreen.instance.board
                    .reset2().playGroup.eventsGroup.getWidget("PIGGY_BTN");
            String id;
            if(piggyBankButton.shownAmount == 650) {
                id = "01_piggy_full";
            } else {
                id = "01_piggy_receive";
            }
            PlayAudioHandler audioHandler = piggyBankButton.skeletonHandler;
            // A fresh id from nextId() is passed on each trigger; the third argument is true only
            // for the full animation.
            audioHandler.setAnimation(audioHandler.nextId(), id, id.equals("01_piggy_full"));
        }
    }

    @Override
    public final void start() {
        this.elapsed = 0.0f;
        this.triggered = false;
    }

    @Override
    public final boolean isReady() {
        return this.elapsed >= 0.4f && this.triggered;
    }

    @Override
    public final void reset() {
        // Same as start(), so a reset task triggers again.
        this.elapsed = 0.0f;
        this.triggered = false;
    }
}
