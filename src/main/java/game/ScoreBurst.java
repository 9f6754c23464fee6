/*
 * Runnable that ends each heart's flight in CoinRewardTask. It spawns three spark particles at the
 * lives target, pulses the lives widget, credits the pending lives through LivesManager, and marks
 * the owning task finished once pendingCoins reaches zero and fx has no ids.
 */
package game;

import app.game.GameScreen;
import app.particles.ParticleSpawner;
import app.particles.ParticleState;
import app.particles.ParticleSystem;

import com.badlogic.gdx.utils.Pools;

import app.game2.GameData;

import game.core.EventTracker;
import game.rewards.LivesManager;
import game.rewards.RewardQueue;

import ui.effects.PulseActor;

public final class ScoreBurst implements Runnable {
    public final CoinRewardTask owner;
    /**
     * startX and startY hold the heart's destination, where the sparks appear.
     */
    public final float startX;
    public final float startY;
    public final PulseActor board;

    public ScoreBurst(CoinRewardTask coinRewardTask, float f, float f2, PulseActor pulseActor) {
        this.owner = coinRewardTask;
        this.startX = f;
        this.startY = f2;
        this.board = pulseActor;
    }

    @Override
    public final void run() {
        CoinRewardTask coinRewardTask = this.owner;
        float f = this.startX;
        float f2 = this.startY;
        PulseActor pulseActor = this.board;
        EventTracker.track(31);
        ParticleSystem particleSystem = Pools.obtain(ParticleSystem.class);
        particleSystem.reset();
        particleSystem.additive = true;
        ParticleState particleState = Pools.obtain(ParticleState.class);
        particleState.reset();
        particleState.vx = 150.0f;
        particleState.vy = 150.0f;
        particleState.region = GameData.sparkRegion();
        particleState.scale = 0.1f;
        particleState.gravityAccel = 0.0f;
        particleState.drag = 0.05f;
        particleState.fadeRate = 0.01f;
        particleState.fadeStart = 0.1f;
        // Zero-size bounds put all three particles at the same point.
        ParticleSpawner.spawn(particleSystem, new ParticleSpawner.Bounds(f, f2, 0.0f, 0.0f, 1), 3, particleState);
        GameScreen.instance.layerFront.addActor(particleSystem);
        coinRewardTask.pendingCoins--;
        pulseActor.restartPulse();
        RewardQueue.lastTimestamp = 0;
        LivesManager instance = LivesManager.getInstance();
        int i = RewardQueue.pendingCount;
        // Every pending life is credited on the first call and pendingCount is then zeroed, so
        // with 3 hearts the first burst adds 3 lives and the other two add 0.
        instance.addLives(i);
        RewardQueue.pendingCount = 0;
        LivesManager.getInstance().refreshTimer();
        RewardQueue.lastTimestamp = 0;
        // pendingCoins also counts booster icons, and the coins hold fx ids, so both checks must
        // pass before the task is done.
        if (coinRewardTask.pendingCoins <= 0 && !coinRewardTask.fx.hasIds()) {
            coinRewardTask.finished = true;
        }
    }
}
