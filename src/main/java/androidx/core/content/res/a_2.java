package androidx.core.content.res;

import com.velnedex.vanEvents.ItemTransactionEvent;

import app.game.GameScreen;
import app.game.LevelScreen;
import app.game2.GameData;
import app.popup.PopupManager;
import app.popup2.RefillLivesPopup;
import app.screens.ActiveScreen;
import game.progress.ItemTracker;
import game.rewards.LivesManager;
import game.ui.shop.CoinPanel;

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
                // The argument is the count of missing lives. A null argument throws when it is
                // unboxed.
                int emptyLives = (Integer) argument;
                // The flag is set only after the first refill, so having it means the free refill
                // is used up.
                if (GameData.getProfile().getFlag("is.first.lives")) {
                    // Three missing lives cost 3 * 15 = 45 coins. Nothing here checks the balance.
                    ItemTracker.addCoins(-emptyLives * 15, ItemTransactionEvent.Placement.lives, "refill_lives");
                    // The coin panel on screen, the level's or the menu's top bar, shows what is left;
                    // coins still in flight are left out, and count up on it as they land.
                    CoinPanel coins = ActiveScreen.current instanceof LevelScreen
                            ? ((LevelScreen) ActiveScreen.current).hintRenderer.upperPanel.moneyItem
                            : GameScreen.isActive() ? GameScreen.instance.board.reset2().topBar.moneyItem : null;
                    // If neither screen is up, there is no panel to update.
                    if (coins != null) {
                        coins.reset();
                    }
                } else {
                    // On the first refill only the flag is set and no coins are taken.
                    GameData.getProfile().setFlag("is.first.lives");
                }
                // Lives are added on both paths, paid and free.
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
