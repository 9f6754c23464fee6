/*
 * Leaves the current screen for a new LevelScreen 0.3 seconds after start(), first spending a
 * life, asking adManager to load and updating the board's retry state. isReady() passes as soon as
 * that one-time work has run.
 */
package game;

import app.game.LevelScreen;
import app.screens.GameDisposable;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import app.game2.GameData;
import app.game2.BoardState;

import game.rewards.LivesManager;
import game.rewards.RewardItem;
import game.rewards.RewardQueue;

import java.util.PriorityQueue;

public final class ScreenTransitionTask extends RewardItem {

    public float elapsed = 0f;

    public boolean triggered = false;

    @Override
    public final int getAmount() {
        return 1000;
    }

    @Override
    public final void update(float v) {
        elapsed += v;

        if (elapsed > 0.3f && !triggered) {
            triggered = true;
            // Posted to run on the render thread on a later frame, not now.
            Gdx.app.postRunnable(new m0_2(20));
            LivesManager.getInstance().loseLife();
            GameData.get().progress.setCumulativeLevel(GameData.get().progress.cumulativeLevel);
            GameData.get().adManager.load();
            BoardState gameData = GameData.level();
            int shuffle = gameData.retries;
            // A stored retry is spent to grant a bonus: 2 retries become 1 with hasBonus true,
            // while 0 retries leave hasBonus false.
            if (shuffle > 0) {
                gameData.hasBonus = true;
                gameData.retries = shuffle - 1;
            } else {
                gameData.hasBonus = false;
            }
            LevelScreen levelScreen = new LevelScreen();
            GameDisposable gameDisposable = GameData.get().screenSwitcher;
            Screen screen = gameDisposable.game.getScreen();
            // The old screen is disposed only after setScreen has hidden it, and only if there was
            // one.
            gameDisposable.game.setScreen(levelScreen);
            if (screen != null) {
                screen.dispose();
            }

            GameData.level().setFlag("flag.first.advance");
        }
    }

    @Override
    public final void start() {
        this.elapsed = 0f;
        this.triggered = false;

        // Same bookkeeping as ConfettiTask.start(): record the level and clear needsRefresh.
        RewardQueue.level = GameData.get().progress.cumulativeLevel;
        PriorityQueue<RewardItem> queue = RewardQueue.pendingQueue;
        RewardQueue.needsRefresh = false;
    }

    @Override
    public final boolean isReady() {
        return triggered;
    }

}
