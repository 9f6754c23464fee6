package androidx.core.content.res;

import com.velnedex.vanEvents.ItemTransactionEvent;

import app.game2.GameData;
import app.popup.PopupManager;
import app.popup2.RefillLivesPopup;
import game.progress.ItemTracker;
import game.rewards.LivesManager;

/**
 * The game's two-argument callbacks kept under this name. Case 5: RefillLivesPopup's refill, queued
 * in the TaskQueue and run once the price is met (GameStartRunnable): the missing lives cost 15
 * coins each, except the first refill, which is free and sets "is.first.lives".
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public a_2(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                RefillLivesPopup popup = (RefillLivesPopup) target;
                int emptyLives = (Integer) argument;
                if (GameData.getProfile().getFlag("is.first.lives")) {
                    ItemTracker.addCoins(-emptyLives * 15, ItemTransactionEvent.Placement.lives, "refill_lives");
                } else {
                    GameData.getProfile().setFlag("is.first.lives");
                }
                LivesManager.getInstance().addLives(emptyLives);
                if (popup.callback != null) {
                    // The popup's next tick dismisses it and runs its callback.
                    popup.runPending = true;
                } else {
                    PopupManager.getInstance().dismiss(popup);
                }
                break;
            }
            default:
                break;
        }
    }
}
