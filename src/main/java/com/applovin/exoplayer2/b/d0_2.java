/*
 * Defers one of thirty call shapes that each need three arguments: the constructor stores a kind
 * code and three untyped objects, and run switches on the code, casts the objects to the types
 * that case expects and either forwards them to a static helper or, for kinds 21 to 26, does the
 * work inline. Callers must pair each kind with objects of matching types, since a wrong pairing
 * only surfaces as a ClassCastException when run executes.
 */
package com.applovin.exoplayer2.b;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.VelnedexParticleEffect;
import com.badlogic.gdx.graphics.g2d.VelnedexParticleEffectPool;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ScalableNonTransformableGroup;
import com.badlogic.gdx.utils.Array;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;

import game.core.FirebaseEventSink;
import game.core.EventTracker;
import game.TutorialTask;
import game.ui.shop.PlayButton;
import app.popup2.SpinWheelPopup;
import app.popup2.SpinResultCallback;
import app.task.RecordInfo;
import app.purchase.PurchaseService;
import app.game.GameScreen;
import app.game.LevelScreen;
import app.game.LevelAction;
import app.gate.ExitSequence;
import app.effects.ActionTask;
import app.effects.Bubble;
import app.effects.BoardStage;
import app.particles.ParticleGroup;
import app.render.assets.ParticlePools;
import app.scene.BaseAction;
import app.scene.Node;
import app.gate.RemoveWhenEmptyAction;
import app.tween.BlockAction;
import actions.ActionUtil;
import app.level.loader.LevelLoader;
import app.game2.GameData;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

// Runs one of several deferred calls that take three arguments, chosen by b.
public final class d0_2 implements Runnable {
    public final int b;
    public final Object c_3;
    public final Object d_3;
    public final Object e;

    /**
     * The objects are stored uncast and their roles depend entirely on kind, so c_3 is a receiver
     * in some cases and a plain argument such as a String in others (kind 13).
     */
    public d0_2(int kind, Object first, Object second, Object third) {
        this.b = kind;
        this.c_3 = first;
        this.d_3 = second;
        this.e = third;
    }

    @Override
    public final void run() {
        switch (b) {
            // Kinds 0 to 20 and 27 onward only cast and forward the three objects, in stored
            // order, to a static method.
            case 0 :
                g_2.a_2.h((g_2.a_2)c_3, (com.applovin.exoplayer2.v_2)d_3, (com.applovin.exoplayer2.c.h)e);
                break;
            case 1 :
                com.applovin.exoplayer2.d.g_2.a_2.a((com.applovin.exoplayer2.d.g_2.a_2)c_3, (com.applovin.exoplayer2.d.g_2)d_3, (Exception)e);
                break;
            case 2 :
                com.applovin.exoplayer2.h.q_2.a_2.c((com.applovin.exoplayer2.h.q_2.a_2)c_3, (com.applovin.exoplayer2.h.q_2)d_3, (com.applovin.exoplayer2.h.m)e);
                break;
            case 3 :
                com.applovin.exoplayer2.m.n.a_2.i((com.applovin.exoplayer2.m.n.a_2)c_3, (com.applovin.exoplayer2.v_2)d_3, (com.applovin.exoplayer2.c.h)e);
                break;
            case 4 :
                com.applovin.impl.adview.d.b((com.applovin.impl.sdk.network.i)c_3, (AppLovinPostbackListener)d_3, (com.applovin.impl.sdk.n)e);
                break;
            case 5 :
                com.applovin.impl.mediation.d.b_2.a((com.applovin.impl.mediation.d.b_2)c_3, (com.applovin.impl.mediation.b.h)d_3, (com.applovin.impl.mediation.b.g_2.a_2)e);
                break;
            case 6 :
                com.applovin.impl.privacy.a.c.f((com.applovin.impl.privacy.a.c)c_3, (Activity)d_3, (com.applovin.impl.privacy.a.c.a_2)e);
                break;
            case 7 :
                com.applovin.impl.privacy.a.i.c((com.applovin.impl.privacy.a.i)c_3, (com.applovin.impl.privacy.a.e)d_3, (Activity)e);
                break;
            case 8 :
                com.applovin.impl.sdk.a.b_2.g((com.applovin.impl.sdk.a.b_2)c_3, (View)d_3, (List)e);
                break;
            case 9 :
                com.applovin.impl.sdk.a.b_2.a((com.applovin.impl.sdk.a.b_2)c_3, (String)d_3, (Runnable)e);
                break;
            case 10 :
                com.applovin.impl.sdk.b.b_2.e((com.applovin.impl.sdk.b.b_2)c_3, (com.applovin.impl.sdk.ad.e)d_3, (Runnable)e);
                break;
            case 11 :
                com.applovin.impl.sdk.network.f_2.a((com.applovin.impl.sdk.network.f_2)c_3, (com.applovin.impl.sdk.network.h)d_3, (AppLovinPostbackListener)e);
                break;
            case 12 :
                com.applovin.impl.sdk.utils.l_2.f((com.applovin.impl.sdk.n)c_3, (Bitmap)d_3, (ImageView)e);
                break;
            case 13 :
                com.applovin.impl.sdk.utils.l_2.c((String)c_3, (com.applovin.impl.sdk.n)d_3, (ImageView)e);
                break;
            case 14 :
                com.applovin.impl.sdk.utils.m.z((MaxAdReviewListener)c_3, (String)d_3, (MaxAd)e);
                break;
            case 15 :
                Utils.e((Callable)c_3, (Executor)d_3, (TaskCompletionSource)e);
                break;
            case 16 :
                SessionManager.a((SessionManager)c_3, (Context)d_3, (PerfSession)e);
                break;
            case 17 :
                // Kinds 17, 18 and 19 each hand a different metric type, together with the process
                // state, to the transport manager.
                TransportManager.f((TransportManager)c_3, (TraceMetric)d_3, (ApplicationProcessState)e);
                break;
            case 18 :
                TransportManager.e((TransportManager)c_3, (NetworkRequestMetric)d_3, (ApplicationProcessState)e);
                break;
            case 19 :
                TransportManager.a((TransportManager)c_3, (GaugeMetric)d_3, (ApplicationProcessState)e);
                break;
            case 20 :
                ConfigGetParameterHandler.a((BiConsumer)c_3, (String)d_3, (ConfigContainer)e);
                break;
            case 21 : {
                // The entry supplies the first two arguments through its fields a and b; the
                // exception is passed third.
                com.monetization.ads.exo.drm.d.a_2 entry = (com.monetization.ads.exo.drm.d.a_2)c_3;
                com.monetization.ads.exo.drm.d target = (com.monetization.ads.exo.drm.d)d_3;
                Exception error = (Exception)e;
                target.a(entry.a, entry.b, error);
                break;
            }
            case 22 : {
                // Sets the user property named by d_3 to the string held in e on the sink's
                // analytics object.
                FirebaseEventSink sink = (FirebaseEventSink)c_3;
                String name = (String)d_3;
                String value = (String)e;
                sink.analytics.setUserProperty(name, value);
                break;
            }
            case 23 : {
                SpinWheelPopup popup = (SpinWheelPopup)c_3;
                ScalableNonTransformableGroup group = (ScalableNonTransformableGroup)d_3;
                RecordInfo record = (RecordInfo)e;
                Color color = SpinWheelPopup.textColor;
                // Starts a purchase keyed by the record's name; the result callback is constructed
                // with the popup and the group.
                PurchaseService.purchase(record.name, new SpinResultCallback(popup, group));
                break;
            }
            case 24 : {
                TutorialTask task = (TutorialTask)c_3;
                GameScreen screen = (GameScreen)d_3;
                PlayButton item = (PlayButton)e;
                // The task's done flag is set before the static PlayButton.update call, so any
                // state that update reads already reflects the finished task; this particular
                // button is reset last.
                screen.levelUi.fadeOut();
                task.done = true;
                PlayButton.update();
                item.reset();
                break;
            }
            case 25 : {
                ExitSequence sequence = (ExitSequence)c_3;
                Actor oldGroup = (ParticleGroup)d_3;
                Actor actor = (Actor)e;
                // Both the previous particle group and the passed actor are detached before the
                // replacement effect is created, so neither stays on stage during the exit.
                oldGroup.remove();
                actor.remove();
                Bubble bubble = (Bubble)sequence.target;
                ParticleGroup group = new ParticleGroup();
                // Takes an effect from the shared pool rather than allocating one, so reset is
                // called before reuse and the blend-function cleanup is switched off before it
                // joins the new group.
                VelnedexParticleEffect effect = (VelnedexParticleEffectPool.PooledEffect)ParticlePools.lockUnlockPool.obtain();
                effect.reset();
                effect.setEmittersCleanUpBlendFunction(false);
                ((Array)group.effects).add(effect);
                // Centre the new particles on the bubble
                group.setPosition(bubble.x + 27.0F, bubble.y + 27.0F, 1);
                // The group is added to the parent of the bubble's own group, so it sits alongside
                // that group rather than inside it.
                bubble.group.getParent().addActor(group);
                // Added to the bubble's action list so it is driven together with the bubble's
                // other actions.
                BaseAction cleanup = new RemoveWhenEmptyAction(group);
                cleanup.setTarget(bubble);
                bubble.actions.add(cleanup);
                Interpolation fade = Interpolation.fade;
                // Scales the bubble with fade interpolation, every scaleTo argument being 0.2,
                // then runs ActionTask with code 1 on it; the exit tile's piece below gets the
                // matching sequence ending in the gate ActionTask.
                BlockAction bubbleFade = ActionUtil.sequence(ActionUtil.scaleTo(0.2F, 0.2F, 0.2F, fade), ActionUtil.run(new ActionTask(bubble, 1)));
                bubbleFade.setTarget(bubble);
                bubble.actions.add(bubbleFade);
                Node root = sequence.exitTile.piece;
                BlockAction rootFade = ActionUtil.sequence(ActionUtil.scaleTo(0.2F, 0.2F, 0.2F, fade), ActionUtil.run(new app.gate.ActionTask(sequence, 1)));
                rootFade.setTarget(root);
                root.actions.add(rootFade);
                // Reports event code 34 once both scale sequences are queued.
                EventTracker.track(34);
                break;
            }
            case 26 : {
                LevelScreen screen = (LevelScreen)c_3;
                Actor stage = (BoardStage)d_3;
                BoardStage board = (BoardStage)e;
                // Detaches the old board actor first, then swaps in the instance from
                // BoardStage.getInstance and clears busy.
                stage.remove();
                screen.levelState.board = BoardStage.getInstance();
                screen.busy = false;
                LevelLoader loader = GameData.get().adManager;
                int level = screen.levelIndex;
                // The hint is shown only when the loader has finished loading and its tutorial
                // floor equals this screen's level index; otherwise the finish callback of e is
                // left unchanged.
                if (loader.loaded && loader.tutorial.floor == level) {
                    screen.showHint();
                    board.onFinish = new LevelAction(screen, 1);
                }
                break;
            }
            case 27 :
                // Unity load and initialization errors are each forwarded along with the
                // accompanying string.
                LoadOperationState.b((LoadOperationState)c_3, (UnityAds.UnityAdsLoadError)d_3, (String)e);
                break;
            case 28 :
                SdkProperties.a((IUnityAdsInitializationListener)c_3, (UnityAds.UnityAdsInitializationError)d_3, (String)e);
                break;
            default :
                // Any kind above 28 lands here, so the three objects must be a WebView, a String
                // and a ValueCallback.
                WebView.a((WebView)c_3, (String)d_3, (ValueCallback)e);
                break;
        }
    }
}
