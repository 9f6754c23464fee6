/*
 * Lets one small object stand in for many callback interfaces. Each instance stores an int
 * selector b and a target c_3, both set once in the constructor. Each interface method casts c_3
 * to the type it expects and forwards the call. Where several cases share a method, such as
 * releaseOutputBuffer, execute, then, updatePosition, get and onImpression, b picks the target,
 * and a default branch takes every unmatched value. A caller must pair the b value and c_3 type
 * with the interface it will invoke, or the cast throws ClassCastException at call time. Three
 * methods do real work: one turns download byte counts into a percentage, one updates a
 * DownloadManager's requirements, and one positions a settings panel.
 */
package androidx.core.view.inputmethod;

import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;

import app.effects.TouchListener;
import app.popup2.SettingsPopup2;
import app.util.TypedMarker;


import com.applovin.exoplayer2.c.i;
import com.applovin.exoplayer2.i.c_2;
import com.applovin.exoplayer2.i.d_2;
import com.applovin.exoplayer2.i.k_2;
import com.applovin.exoplayer2.m.m;
import com.applovin.impl.privacy.a.c;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.monetization.ads.exo.scheduler.Requirements;
import com.vungle.ads.BannerView;
import com.vungle.ads.NativeAd;
import com.vungle.ads.internal.ImpressionTracker;
import com.vungle.ads.internal.platform.AndroidPlatform;
import com.yandex.div.core.DivPreloader;
import com.yandex.div.core.expression.ExpressionResolverImpl;
import com.yandex.div.core.expression.ExpressionsRuntimeProvider;
import com.yandex.div.core.view2.DivImagePreloader;
import com.yandex.div.evaluable.StoredValueProvider;
import com.yandex.div.evaluable.VariableProvider;
import com.yandex.mobile.ads.impl.cm;
import com.yandex.mobile.ads.impl.r31;
import com.yandex.mobile.ads.impl.zh;

import values.ValueSource;

import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

import download.DownloadManager;
import download.Downloader;
import download.ProgressiveDownloader;

public final class a_2 implements InputConnectionCompat.OnCommitContentListener, com.applovin.exoplayer2.e.a_2.d, i.a_2, m.b_2.a_2, c.a_2, SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, Continuation, SuccessContinuation, Transformer, cm, r31.b_2, zh.a_2, TypedMarker, TouchListener.Host, ImpressionTracker.ImpressionListener, OnSuccessListener, VariableProvider, StoredValueProvider, DivPreloader.Callback, ValueSource.Listener {
    /**
     * Selector that only the switching methods read; every other method ignores it, and the
     * constructor accepts any int.
     */
    public final int b;
    /**
     * Forwarding target for every callback; its runtime type must match the cast in whichever
     * method is called.
     */
    public final Object c_3;

    public a_2(Object obj, int i) {
        this.b = i;
        this.c_3 = obj;
    }

    /**
     * Ignores b; c_3 must be a View.
     */
    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        return InputConnectionCompat.a((View) this.c_3, inputContentInfoCompat, i, bundle);
    }

    /**
     * When b is 2, the buffer is cast to k_2 and passed to a static call with a c_2 target; any
     * other b treats c_3 as d_2 and calls its releaseOutputBuffer.
     */
    @Override // com.applovin.exoplayer2.c.i.a_2
    public final void releaseOutputBuffer(i buffer) {
        switch (this.b) {
            case 2:
                c_2.a((c_2) this.c_3, (k_2) buffer);
                return;
            default:
                ((d_2) this.c_3).releaseOutputBuffer((k_2) buffer);
                return;
        }
    }

    @Override // com.applovin.exoplayer2.e.a_2.d
    public final long timeUsToTargetTime(long timeUs) {
        return ((com.applovin.exoplayer2.e.p_2) this.c_3).an(timeUs);
    }

    /**
     * Reads progressListener from a ProgressiveDownloader target and does nothing when it is null;
     * a non-null listener is cast to DownloadManager.Task.
     */
    @Override
    public final void a(long contentLength, long bytesDownloaded, long newBytes) {
        Downloader.ProgressListener listener = ((ProgressiveDownloader) this.c_3).progressListener;
        if (listener != null) {
            // Percentage is -1 when the total length is unknown or zero.
            float percent = contentLength != -1L && contentLength != 0L ? bytesDownloaded * 100.0F / contentLength : -1.0F;
            // For example, 50 bytes of 200 gives 25.0, and a contentLength of -1 gives -1.0
            // however much was downloaded.
            DownloadManager.Task task = (DownloadManager.Task) listener;
            task.downloadProgress.bytesDownloaded = bytesDownloaded;
            task.downloadProgress.percentDownloaded = percent;
            // Posts only when the length differs from the task's stored one, so repeated progress
            // with the same length sends no message.
            if (contentLength != task.contentLength) {
                task.contentLength = contentLength;
                Handler handler = task.internalHandler;
                if (handler != null) {
                    // Message arguments are ints, so the 64-bit length goes as its high and low
                    // halves: 5000000000 becomes arg1 1 and arg2 705032704.
                    handler.obtainMessage(10, (int) (contentLength >> 32), (int) contentLength, task).sendToTarget();
                }
            }
        }
    }

    @Override // com.applovin.exoplayer2.m.m.b_2.a_2
    public final void onDefaultDisplayChanged(Display display) {
        m.a((m) this.c_3, display);
    }

    @Override // com.applovin.impl.privacy.a.c.a_2
    public final void onFlowCompleted(com.applovin.impl.privacy.a.a_2 result) {
        c.d((c) this.c_3, result);
    }

    /**
     * When b is 6 this loads client metrics, 7 cleans up the event store, 8 calls Uploader.i, and
     * any other value calls WorkInitializer.a.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        int i = this.b;
        if (i != 6) {
            return i != 7 ? i != 8 ? WorkInitializer.a((WorkInitializer) this.c_3) : Uploader.i((Uploader) this.c_3) : ((EventStore) this.c_3).cleanUp();
        }
        return ((ClientHealthMetricsStore) this.c_3).loadClientMetrics();
    }

    /**
     * When b is 11 or 12, c_3 is a SessionReportingCoordinator or a CountDownLatch; any other
     * value treats c_3 as a Task and passes both tasks to FirebaseRemoteConfig.h.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.b) {
            case 11:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) this.c_3, task);
            case 12:
                return Utils.c((CountDownLatch) this.c_3, task);
            default:
                return FirebaseRemoteConfig.h((Task) this.c_3, task);
        }
    }

    /**
     * Takes c_3 as a DownloadManager and records the new not-met requirements value i.
     */
    @Override // com.yandex.mobile.ads.impl.r31.b_2
    public final void a(r31 watcher, int i) {
        DownloadManager manager = (DownloadManager) this.c_3;
        Requirements requirements = DownloadManager.DEFAULT_REQUIREMENTS;
        // Unchanged values neither raise pendingMessages nor post message 2, so the counter moves
        // once per message actually sent.
        if (manager.notMetRequirements != i) {
            manager.notMetRequirements = i;
            manager.pendingMessages++;
            manager.internalHandler.obtainMessage(2, i, 0).sendToTarget();
        }
        // Runs even when i was unchanged; its result decides whether the second pass over the
        // listeners happens.
        boolean waitingChanged = manager.updateWaitingForRequirements();
        Iterator<DownloadManager.Listener> it = manager.listeners.iterator();
        while (it.hasNext()) {
            it.next().getClass();
        }
        if (waitingChanged) {
            Iterator<DownloadManager.Listener> it2 = manager.listeners.iterator();
            while (it2.hasNext()) {
                it2.next().getClass();
            }
        }
    }

    /**
     * c_3 holds an Exception, which is passed to c on the received object.
     */
    @Override
    public final void accept(Object obj) {
        Exception exception = (Exception) this.c_3;
        ((com.monetization.ads.exo.drm.d.a_2) obj).c(exception);
    }

    /**
     * Ignores b; pairs the captured fetch response with the ConfigContainer received as obj.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.c_3, (ConfigContainer) obj);
    }

    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        return EventGDTLogger.a((EventGDTLogger) this.c_3, (SessionEvent) obj);
    }

    /**
     * When b is 19 a float is converted into a marker position; any other value moves a settings
     * panel.
     */
    @Override
    public final void updatePosition(Object obj) {
        switch (this.b) {
            case 19: {
                TypedMarker marker = (TypedMarker) this.c_3;
                // Divides by Display.scale, then subtracts paddingX: 200 with scale 2 and paddingX
                // 10 gives 90.
                Float position = (Float) obj / game.core.Display.scale - game.core.Display.paddingX;
                marker.updatePosition(position);
                return;
            }
            default: {
                SettingsPopup2 settingsPopup2 = (SettingsPopup2) this.c_3;
                Float value = (Float) obj;
                int i = SettingsPopup2.DEFAULT_MODE2;
                // A positive value centers the panel midway between value and 960 + paddingX: with
                // paddingX 0 and value 400, (960 - 400) / 2 + 400 = 680. Alignment 1 is libGDX's
                // Align.center.
                if (value > 0.0f) {
                    float top = 960 + game.core.Display.paddingX;
                    Actor actor = settingsPopup2.panel;
                    float floatValue = value;
                    actor.setY((top - value.floatValue()) / 2.0f + floatValue, 1);
                } else {
                    // Zero or negative values put the panel back at its stored centerY.
                    settingsPopup2.panel.setY(settingsPopup2.centerY, 1);
                }
                return;
            }
        }
    }

    @Override // com.yandex.div.core.DivPreloader.Callback
    public final void finish(boolean result) {
        DivImagePreloader.a((DivImagePreloader.Callback) this.c_3, result);
    }

    /**
     * When b is 25 the name is resolved through ExpressionResolverImpl; any other value goes
     * through ExpressionsRuntimeProvider.
     */
    @Override // com.yandex.div.evaluable.StoredValueProvider
    public final Object get(String name) {
        switch (this.b) {
            case 25:
                return ExpressionResolverImpl.b((ExpressionResolverImpl) this.c_3, name);
            default:
                return ExpressionsRuntimeProvider.c((ExpressionsRuntimeProvider) this.c_3, name);
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.c_3, provider);
    }

    /**
     * When b is 22 the view goes to a BannerView target; any other value sends it to a NativeAd
     * target.
     */
    @Override // com.vungle.ads.internal.ImpressionTracker.ImpressionListener
    public final void onImpression(View view) {
        switch (this.b) {
            case 22:
                BannerView.a((BannerView) this.c_3, view);
                return;
            default:
                NativeAd.d((NativeAd) this.c_3, view);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        AndroidPlatform.b((AndroidPlatform) this.c_3, (AppSetIdInfo) obj);
    }
}
