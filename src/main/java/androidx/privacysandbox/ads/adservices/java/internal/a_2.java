/*
 * Forwards callbacks from several interfaces, using two captured objects instead of one. The
 * constructor stores a selector b, a target c_3 and an extra argument d. Each callback casts c_3
 * and d and passes them, with its own arguments, to a static method. In then, execute and the
 * one-argument invoke, b decides both the target method and the type d is cast to, so b and d must
 * be chosen together.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.a.b_2;
import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.h.m;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.impl.mediation.debugger.ui.d.d;
import com.applovin.impl.privacy.a.c;
import com.applovin.impl.sdk.n;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView;

import java.util.Date;
import java.util.Map;

import async.PendingValue;

public final class a_2 implements CallbackToFutureAdapter.Resolver, p_2.a_2, p_2.b_2, d.a_2, c.a_2, SynchronizationGuard.CriticalSection, Continuation, TabTitlesLayoutView.OnScrollChangedListener {
    public final int b;
    public final Object c_3;
    /**
     * Extra argument for every forwarded call; each method casts it to its own expected type.
     */
    public final Object d;

    public a_2(int i, Object obj, Object obj2) {
        this.b = i;
        this.c_3 = obj;
        this.d = obj2;
    }

    /**
     * Ignores b; c_3 must be a PendingValue, d is passed uncast, and the returned value comes
     * straight from CoroutineAdapterKt.a.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CoroutineAdapterKt.a((PendingValue) this.c_3, this.d, completer);
    }

    /**
     * When b is 13, d is passed as a Date and when b is 14 as a Map to ConfigFetchHandler; any
     * other value treats c_3 as ConfigRealtimeHttpClient and d as a second Task.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        switch (this.b) {
            case 13:
                return ConfigFetchHandler.d((ConfigFetchHandler) this.c_3, (Date) this.d, task);
            case 14:
                return ConfigFetchHandler.e((ConfigFetchHandler) this.c_3, (Map) this.d, task);
            default:
                return ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) this.c_3, (Task) this.d, task);
        }
    }

    /**
     * When b is 11, d goes to Uploader.g as an Iterable; every other value sends it to Uploader.c
     * as a Map.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        int i = this.b;
        if (i != 11) {
            return Uploader.c((Uploader) this.c_3, (Map) this.d);
        }
        return Uploader.g((Uploader) this.c_3, (Iterable) this.d);
    }

    /**
     * d is cast to c.a_2 and passed along with the result.
     */
    @Override // com.applovin.impl.privacy.a.c.a_2
    public final void onFlowCompleted(com.applovin.impl.privacy.a.a_2 result) {
        c.e((c) this.c_3, (c.a_2) this.d, result);
    }

    @Override // com.yandex.div.internal.widget.tabs.TabTitlesLayoutView.OnScrollChangedListener
    public final void onScrolled() {
        DivTabsBinder.b((DivTabsBinder) this.c_3, (Div2View) this.d);
    }

    @Override // com.applovin.impl.mediation.debugger.ui.d.d.a_2
    public final void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 source, com.applovin.impl.mediation.debugger.ui.d.c item) {
        com.applovin.impl.mediation.debugger.ui.f.a_2.a((com.applovin.impl.mediation.debugger.ui.f.a_2) this.c_3, (n) this.d, source, item);
    }

    /**
     * Each listed b fixes the type d is cast to, and obj is always cast to b_2. A b of 3, or any
     * other unlisted value, falls to the default, which casts d to m.
     */
    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object obj) {
        switch (this.b) {
            case 1:
                com.applovin.exoplayer2.a.a_2.v((b_2.a_2) this.c_3, (an.a_2) this.d, (b_2) obj);
                return;
            case 2:
                com.applovin.exoplayer2.a.a_2.g0((b_2.a_2) this.c_3, (ak) this.d, (b_2) obj);
                return;
            case 4:
                com.applovin.exoplayer2.a.a_2.W((b_2.a_2) this.c_3, (ac) this.d, (b_2) obj);
                return;
            case 5:
                com.applovin.exoplayer2.a.a_2.d0((b_2.a_2) this.c_3, (com.applovin.exoplayer2.g.a_2) this.d, (b_2) obj);
                return;
            case 6:
                com.applovin.exoplayer2.a.a_2.k((b_2.a_2) this.c_3, (am) this.d, (b_2) obj);
                return;
            case 7:
                com.applovin.exoplayer2.a.a_2.w((b_2.a_2) this.c_3, (o_2) this.d, (b_2) obj);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.h0((b_2.a_2) this.c_3, (m) this.d, (b_2) obj);
                return;
        }
    }

    /**
     * Ignores b; unlike the one-argument invoke, this casts c_3 to com.applovin.exoplayer2.a.a_2
     * and d to an, and passes the flags through.
     */
    @Override // com.applovin.exoplayer2.l.p_2.b_2
    public final void invoke(Object obj, com.applovin.exoplayer2.l.m flags) {
        com.applovin.exoplayer2.a.a_2.N((com.applovin.exoplayer2.a.a_2) this.c_3, (an) this.d, (b_2) obj, flags);
    }
}
