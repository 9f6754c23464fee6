/*
 * Flashes the play button and bursts 250 spark particles outward from an outline around it, 0.3
 * seconds after start(). update() does this setup once, guarded by started, and isReady() lets the
 * task end once 0.9 seconds have passed. start() also copies the current cumulative level into
 * RewardQueue.level and clears needsRefresh.
 */
package game;

import app.game.GameScreen;
import app.particles.ParticleSpawner;
import app.particles.ParticleState;
import app.particles.ParticleSystem;

import com.applovin.impl.sdk.utils.i0_2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;

import app.game2.GameData;

import game.rewards.RewardItem;
import game.rewards.RewardQueue;
import game.ui.shop.PlayButton;

import java.util.PriorityQueue;

public final class ConfettiTask extends RewardItem {

    public float elapsed = 0f;

    public boolean started = false;

    @Override
    public final int getAmount() {
        return 99;
    }

    @Override
    public final void update(float v) {
        elapsed += v;

        // Runs once, on the first frame after 0.3 seconds have gone by.
        if (elapsed > 0.3f && !started) {
            started = true;
            PlayButton board = GameScreen.instance.board.reset2().playGroup.playButton;
            board.highlightAlpha = 1f;
            board.highlightTime = 0f;
            final ParticleSystem particleSystem = Pools.obtain(ParticleSystem.class);
            particleSystem.reset();
            particleSystem.followsParent = true;
            particleSystem.additive = true;

            // Particles are emitted along an outline around the button
            float width = board.background.getWidth();
            float inset = 72;
            float innerWidth = width - inset;
            // Since inset plus innerWidth equals the background width, the first value is width
            // times 0.035; a 300-wide background gives 10.5, with 212.04 and 33.48 as the last two
            // values.
            ParticleSpawner.Bounds bounds = new ParticleSpawner.Bounds((inset + innerWidth) * 0.06999999f / 2.0f, (inset + 3.0f) * 0.06999999f / 2.0f + 10.0f, 2.79f, innerWidth * 0.93f, 36 * 0.93f);
            ParticleSpawner.EdgeLayout layout = ParticleSpawner.layout;
            layout.cornerSize = 4f;
            // layout is a shared static, so its bounds must be set before pointAt and normalAt are
            // sampled below.
            layout.setBounds(bounds);
            int i = 250;

            while (i > 0) {

                float t = MathUtils.random();

                ParticleState p = Pools.obtain(ParticleState.class);

                p.reset();

                Vector2 pos = ParticleSpawner.layout.pointAt(t);

                p.x = pos.x;
                p.y = pos.y;

                Vector2 outward = ParticleSpawner.layout.normalAt(t);

                // Each particle leaves along the outline's normal at 100 to 150 units per second,
                // with scale 0.3 to 0.4 and drag 0.05 to 0.15.
                float speed = 100f + MathUtils.random() * 50f;

                p.vx = outward.x * speed;
                p.vy = outward.y * speed;

                p.region = GameData.sparkRegion();

                p.scale = 0.3f + MathUtils.random() * 0.1f;

                p.gravityAccel = 0f;
                p.drag = 0.05f + MathUtils.random() * 0.1f;
                p.fadeRate = 0.01f;
                p.fadeStart = 0.1f;

                particleSystem.particles.add(p);

                i--;
            }
            board.addAction(Actions.delay(0.075f, Actions.run(new i0_2(28, board, particleSystem))));
        }
    }

    @Override
    public final void start() {
        this.elapsed = 0f;
        this.started = false;

        RewardQueue.level = GameData.get().progress.cumulativeLevel;
        PriorityQueue<RewardItem> queue = RewardQueue.pendingQueue;
        RewardQueue.needsRefresh = false;
    }

    @Override
    public final boolean isReady() {
        // Becomes true 0.6 seconds after the burst, since the burst itself waits 0.3 seconds.
        return elapsed >= 0.90000004f && started;
    }

}
