/*
 * Runs one of several deferred calls chosen by caseId, casting the stored target and argument to
 * the types that case expects. Cases 0 to 3 drive game UI: confirming a piggy bank break, picking
 * a spin wheel prize and patching the wheel animation to land on it, spraying particles from a
 * coin reward badge, and starting a sparkle on a coin. Cases 4 to 12 and the default case each
 * hand the pair to a static method of a third-party SDK class.
 */
package app.popup2;

import android.webkit.WebView;

import androidx.core.util.Consumer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.VelnedexParticleEffectPool;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ScalableNonTransformableGroup;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.gmascar.models.BiddingSignals;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.load.AdLoaderCallback;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.persistence.FilePreferences;
import com.vungle.ads.internal.platform.AndroidPlatform;
import com.vungle.ads.internal.ui.VungleWebClient;
import com.yandex.div.core.expression.variables.GlobalVariableController;
import com.yandex.div.data.Variable;

import java.io.Serializable;

import com.esotericsoftware.spine.Animation;
import app.particles.ParticleSpawner;
import app.particles.ParticleState;
import app.particles.ParticleSystem;
import app.render.assets.ParticlePools;
import app.spinwheel.SpinWheelFeature;
import app.task.RecordInfo;
import app.ui.widgets.AtlasImageGroup;
import app.game2.GameData;
import app.game2.BoosterData;
import game.CoinRewardTask;
import game.CoinRewardTask;
import game.core.EventTracker;
import game.ui.shop.PlayButton;

public final class CallbackRunnable implements Runnable {

    /**
     * Selects the branch in run; the target and argument passed with it must match that branch's
     * casts, or run throws ClassCastException.
     */
    public final int caseId;

    public final Object target;
    public final Object argument;

    public CallbackRunnable(int caseId, Object target, Object argument){
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Stays 0 unless case 1 finds a previous prize; no other case reads it.
        float startRotation = 0.0F;
        switch (caseId) {
            // Case 0 expects a PiggyBankPopup and the RecordInfo of the break purchase, as the
            // piggy bank popup's break button supplies them.
            case 0:
                ((PiggyBankPopup)target).confirmBreakPiggyBank((RecordInfo)argument);
                break;

            case 1:
                {
                    SpinWheelPopup popup = (SpinWheelPopup) target;
                    Actor group = (ScalableNonTransformableGroup) argument;
                    Color highlightColor = SpinWheelPopup.textColor;
                    // With touch disabled the spin button group takes no more taps, and at the end
                    // of this case it fades out after a 0.3 s delay.
                    group.setTouchable(Touchable.disabled);
                    EventTracker.track(41);
                    // Starting "lucky_transform" on track 1 yields the animation whose first
                    // timeline is read as a transform constraint timeline; its frames array is
                    // edited in place below, so the values written at indices 1, 6 and 11 change
                    // that animation's shared data.
                    float[] frames = ((Animation.TransformConstraintTimeline) popup.wheelView.setAnimation(1, "lucky_transform", false).getAnimation().getTimelines().get(0)).getFrames();
                    // The prize from the last spin is kept before reward is replaced, since its
                    // slot sets where this spin starts.
                    SpinWheelFeature.SpinPrize previous = popup.reward;
                    // Refreshes the bonus prize list before it is read for the weighted pick.
                    SpinWheelFeature.SpinPrize.populatePrizes();
                    // Weighted pick: each weight is subtracted from a roll in [0, 1) until it
                    // reaches 0 or below. With weights 0.5, 0.3, 0.2 and a roll of 0.6, the first
                    // step leaves 0.1 and the second -0.2, so the second prize wins.
                    float random = MathUtils.random();
                    SpinWheelFeature.SpinPrize selected = null;
                    Array<SpinWheelFeature.SpinPrize> rewards = SpinWheelFeature.SpinPrize.bonusPrizes;
                    // weighted pick over all rewards
                    for (int i = 0; i < rewards.size; i++) {
                        random -= rewards.get(i).weight;
                        if (random <= 0.0F) {
                            SpinWheelFeature.SpinPrize candidate = rewards.get(i);
                            boolean isBooster;
                            // Only these three item ids count as boosters; every other prize is
                            // accepted without an unlock check.
                            switch (candidate.itemId) {
                                case "BOOSTER_SHUFFLE_ID":
                                case "BOOSTER_MORE_PARKING_ID":
                                case "BOOSTER_RETURN_ID":
                                    isBooster = true;
                                    break;
                                default:
                                    isBooster = false;
                                    break;
                            }
                            // locked boosters fall back to the first reward
                            if (isBooster && !BoosterData.isBoosterUnlocked(candidate.itemId)) {
                                selected = rewards.get(0);
                            } else {
                                selected = candidate;
                            }
                            break;
                        }
                    }
                    // When the weights add up to less than the roll, no step reaches 0 and the
                    // last prize is taken.
                    if (selected == null) {
                        selected = rewards.get(rewards.size - 1);
                    }
                    popup.reward = selected;
                    // With no previous prize the wheel starts from rotation 0; otherwise from
                    // counterWeights at the old prize's slot.
                    if (previous != null) {
                        startRotation = SpinWheelFeature.SpinPrize.counterWeights[previous.slot];
                    }
                    frames[6] = startRotation;
                    frames[1] = startRotation;
                    // The end value comes from clockwiseWeights at the chosen slot, so the
                    // animation stops on the prize just stored in reward.
                    frames[11] = SpinWheelFeature.SpinPrize.clockwiseWeights[selected.slot];
                    popup.wheelView.setAnimation(2, "lucky_spin_regular", false);
                    group.addAction(Actions.delay(0.3F, Actions.fadeOut(0.3F)));
                    break;
                }

            case 2:
                {
                    // Each run restarts the badge's progress with a 0.3 s duration, tracks event
                    // 31 and sprays ten particles from the badge centre.
                    CoinRewardTask task = (CoinRewardTask) target;
                    PlayButton badge = (PlayButton) argument;
                    EventTracker.track(31);
                    badge.progress = 0.0F;
                    badge.reset();
                    badge.duration = 0.3F;
                    // Pooled objects may come back holding state from earlier use, so each is
                    // reset before its fields are set.
                    ParticleSystem system = Pools.obtain(ParticleSystem.class);
                    system.reset();
                    system.followsParent = true;
                    system.additive = true;
                    ParticleState state = Pools.obtain(ParticleState.class);
                    state.reset();
                    state.vx = 180.0F;
                    state.vy = 180.0F;
                    state.region = GameData.getParticleRegion();
                    state.scale = 0.3F;
                    state.gravityAccel = 0.0F;
                    state.drag = 0.05F;
                    state.fadeRate = 0.01F;
                    state.fadeStart = 0.1F;
                    // The spawn bounds are centred on the badge's local midpoint, since the
                    // particle system is then added as a child of the badge.
                    ParticleSpawner.spawn(system, new ParticleSpawner.Bounds(badge.getWidth() / 2.0F, badge.getHeight() / 2.0F, 0.0F, 0.0F, 1.0F), 10, state);
                    badge.addActor(system);
                    // Each run uses up one pending coin; the task is marked finished only when the
                    // count is 0 or below and its fx has no ids. With pendingCoins 2, the first
                    // run leaves 1 and the second leaves 0, which finishes the task if fx is idle.
                    if (--task.pendingCoins <= 0 && !task.fx.hasIds()) {
                        task.finished = true;
                    }
                    break;
                }

            case 3:
                {
                    CoinRewardTask task = (CoinRewardTask) target;
                    Actor coin = (AtlasImageGroup) argument;
                    VelnedexParticleEffectPool.PooledEffect effect = ParticlePools.sparklePool.obtain();
                    // getX(1) and getY(1) use Align.center, so the sparkle is placed at the coin's
                    // centre before reset restarts it.
                    effect.setPosition(coin.getX(1), coin.getY(1));
                    effect.reset();
                    // The effect is registered together with the coin actor in the task's particle
                    // set.
                    task.particles.addEffect(effect, coin);
                    break;
                }

            case 4:
                // From here on each case passes its target and argument unchanged to a static SDK
                // method, with no game logic of its own.
                BiddingBaseManager.b((BiddingBaseManager) target, (String) argument);
                break;
            case 5:
                BiddingBaseManager.c((BiddingBaseManager) target, (BiddingSignals) argument);
                break;
            case 6:
                ShowOperationState.a((ShowOperationState) target, (UnityAds.UnityAdsShowCompletionState) argument);
                break;
            case 7:
                ShowOperationState.b((ShowOperationState) target, (String) argument);
                break;

            case 8:
                VungleInitializer.a((InitializationListener) target, (VungleError) argument);
                break;
            case 9:
                BaseAdLoader.a((BaseAdLoader) target, (AdLoaderCallback) argument);
                break;
            case 10:
                FilePreferences.a((FilePreferences) target, (Serializable) argument);
                break;
            case 11:
                AndroidPlatform.a((AndroidPlatform) target, (Consumer) argument);
                break;
            case 12:
                VungleWebClient.b((VungleWebClient) target, (WebView) argument);
                break;
            // Catches every caseId not listed above, including negatives and values above 12, so
            // an unknown id is cast for this call rather than ignored.
            default:
                GlobalVariableController.a((GlobalVariableController) target, (Variable[]) argument);
                break;
        }
    }
}
