/*
 * Deferred work run from a scene2d run action, with the use picked by kind. Kind 0 is scheduled by
 * the row board's rebuild and moves the player's row group to its new slot while RankAction
 * updates its rank. Kind 1 and every other kind pay out one step of a coin reward. That step
 * bursts coin particles at a point, pulses the coin panel, adds coins to it and lowers the queued
 * reward count by the same amount. The fields mean different things per kind and are named after
 * the row-board use.
 */
package leaderboard;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Pools;

import app.game.GameScreen;
import app.particles.ParticleSpawner;
import app.particles.ParticleState;
import app.particles.ParticleSystem;
import app.game2.GameData;
import game.CoinRewardTask;
import game.CoinRewardTask;
import game.core.EventTracker;
import game.rewards.RewardItem;
import game.rewards.RewardQueue;
import game.ui.shop.CoinPanel;

public final class DelayedRowTask implements Runnable {
   /**
    * 0 selects the row move; 1 and every other value select a coin step, and the two differ only
    * in when the reward is marked finished.
    */
   public final int kind;
   /**
    * A RowBoard for kind 0; for the other kinds it is cast to CoinRewardTask, so the reward
    * constructor must receive a RewardItem that is one.
    */
   public final Object owner;
   /**
    * Kind 0: the y the row's centre moves to. Other kinds: the x of the particle spawn bounds.
    */
   public final float startY;
   /**
    * Kind 0: the move duration in seconds. Other kinds: the y of the particle spawn bounds.
    */
   public final float delay;
   public final Group group;
   public final int rank;
   /**
    * Kind 0: how many rows lie below the player's old slot, which RankAction needs as an index
    * offset. Other kinds: the count released from the reward fx.
    */
   public final int fromRank;
   /**
    * Kind 0: the new rank. Other kinds: coins added once no fx ids remain.
    */
   public final int toRank;

   public DelayedRowTask(RewardItem owner, float startY, float delay, CoinPanel panel, int rank, int fromRank, int toRank, int kind) {
      this.kind = kind;
      this.owner = owner;
      this.startY = startY;
      this.delay = delay;
      this.group = panel;
      this.rank = rank;
      this.fromRank = fromRank;
      this.toRank = toRank;
   }

   public DelayedRowTask(LeaderBoardComp.RowBoard board, RowGroup rowGroup, int rank, int fromRank, int toRank, float startY, float delay) {
      this.kind = 0;
      this.owner = board;
      this.group = rowGroup;
      this.rank = rank;
      this.fromRank = fromRank;
      this.toRank = toRank;
      this.startY = startY;
      this.delay = delay;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         LeaderBoardComp.RowBoard board = (LeaderBoardComp.RowBoard)this.owner;
         Group rowGroup = this.group;
         int startRank = this.rank;
         int offset = this.fromRank;
         int targetRank = this.toRank;
         float targetY = this.startY;
         float duration = this.delay;
         float y = rowGroup.getY();
         // The move targets the group's centre because targetY is a slot centre: with y 100 and
         // height 60.6664 the centre is 130.3332, so a targetY of 400 moves the group up 269.6668.
         float centerY = rowGroup.getHeight() / 2.0F + y;
         RankAction rankAction = new RankAction(board, rowGroup, startRank, offset, targetRank);
         Interpolation fade = Interpolation.fade;
         // The parallel ends when its longest part does. RankAction ends once its computed rank
         // equals targetRank. The scale back to 1 starts 0.5 s before the duration ends and undoes
         // the earlier squash and stretch.
         rowGroup.addAction(Actions.sequence(Actions.parallel(rankAction, Actions.moveBy(0.0F, targetY - centerY, 0.7F, fade), Actions.delay(duration - 0.5F, Actions.scaleTo(1.0F, 1.0F, 0.4F, fade))), Actions.run(new m0_2(8))));
         return;
      }
      case 1: {
         CoinRewardTask reward = (CoinRewardTask)this.owner;
         float x = this.startY;
         float y = this.delay;
         CoinPanel panel = (CoinPanel)this.group;
         int firstCoins = this.rank;
         int steps = this.fromRank;
         int remainingCoins = this.toRank;
         EventTracker.track(24);
         ParticleSystem particles = Pools.obtain(ParticleSystem.class);
         particles.reset();
         particles.additive = true;
         ParticleState state = Pools.obtain(ParticleState.class);
         state.reset();
         state.vx = 150.0F;
         state.vy = 150.0F;
         state.region = GameData.getCoinRegion();
         state.scale = 0.1F;
         state.gravityAccel = 0.0F;
         state.drag = 0.05F;
         state.fadeRate = 0.01F;
         state.fadeStart = 0.1F;
         ParticleSpawner.spawn(particles, new ParticleSpawner.Bounds(x, y, 0.0F, 0.0F, 1), 3, state);
         GameScreen.instance.layerFront.addActor(particles);
         panel.effect.restartPulse();
         // The panel gains firstCoins and the shared queued reward count loses the same amount, so
         // the two stay in step.
         panel.addCoins(firstCoins);
         RewardQueue.rewardCount -= firstCoins;
         // Once the fx has no ids left this is the last step, so the remaining coins are paid in
         // the same call.
         reward.fx.release(steps);
         if (!reward.fx.hasIds()) {
            panel.addCoins(remainingCoins);
            RewardQueue.rewardCount -= remainingCoins;
            // Kind 1 finishes only when no pending coins remain either; the default branch
            // finishes as soon as the fx ids run out.
            if (reward.pendingCoins <= 0 && !reward.fx.hasIds()) {
               reward.finished = true;
            }
         }
         break;
      }
      default: {
         CoinRewardTask reward = (CoinRewardTask)this.owner;
         float x = this.startY;
         float y = this.delay;
         CoinPanel panel = (CoinPanel)this.group;
         int firstCoins = this.rank;
         int steps = this.fromRank;
         int remainingCoins = this.toRank;
         EventTracker.track(24);
         ParticleSystem particles = Pools.obtain(ParticleSystem.class);
         particles.reset();
         particles.additive = true;
         ParticleState state = Pools.obtain(ParticleState.class);
         state.reset();
         state.vx = 150.0F;
         state.vy = 150.0F;
         state.region = GameData.getCoinRegion();
         state.scale = 0.1F;
         state.gravityAccel = 0.0F;
         state.drag = 0.05F;
         state.fadeRate = 0.01F;
         state.fadeStart = 0.1F;
         ParticleSpawner.spawn(particles, new ParticleSpawner.Bounds(x, y, 0.0F, 0.0F, 1), 3, state);
         GameScreen.instance.layerFront.addActor(particles);
         panel.effect.restartPulse();
         panel.addCoins(firstCoins);
         RewardQueue.rewardCount -= firstCoins;
         reward.fx.release(steps);
         if (!reward.fx.hasIds()) {
            panel.addCoins(remainingCoins);
            RewardQueue.rewardCount -= remainingCoins;
            reward.finished = true;
         }
      }
      }

   }
}
