/*
 * Wraps a single int, b, in one object that can be passed as any of many callback interfaces from
 * Android, libGDX, Firebase, billing and ad libraries. Methods that switch on b forward to the
 * static helper chosen by that number and cast the argument to the type that helper takes. An
 * instance therefore works only for the interfaces whose cases match its b. Some methods ignore b
 * and always do the same work.
 */
package com.applovin.exoplayer2.m;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.applovin.exoplayer2.Bundleable;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;
import com.yandex.div.internal.parser.JsonParser;
import com.yandex.div.internal.parser.JsonParserKt;
import com.yandex.div.internal.parser.JsonTemplateParser;
import com.yandex.div.internal.parser.JsonTemplateParserKt;
import com.yandex.div.internal.parser.JsonTopologicalSorting;
import com.yandex.div.internal.parser.ValueValidator;
import com.yandex.div.json.JSONSerializable;
import com.yandex.mobile.ads.impl.cm;

import app.effects.Registry;
import app.render.assets.ParticlePools;
import game.core.AppServices;
import game.core.ReleasableHolder;
import app.game2.GameData;

// Shared callback object: the value of b selects which of the small adapters below runs.
public final class t_2 implements Bundleable.Creator, LibraryVersionComponent.VersionExtractor, Transformer, Continuation, SuccessContinuation, cm, com.monetization.ads.exo.drm.f_2.b_2, com.monetization.ads.exo.drm.i.c, FileHandleResolver, ConsumeResponseListener, ReleasableHolder.ReleaseListener, Registry.Element, INativeTokenGeneratorListener, ValueValidator {
    /**
     * Set once in the constructor. The same number means different things in different methods: 22
     * picks the raw-resource path in resolve but JsonTopologicalSorting.b in isValid.
     */
    public final int b;

    public t_2(int kotlinInterpreter) {
        this.b = kotlinInterpreter;
    }

    /**
     * Ignores b. granted must be non-null because the if unboxes it. On true the review flag is
     * stored and flushed at once; on false nothing is written.
     */
    public void a(Boolean granted) {
        if (granted) {
            ((GameData) AppServices.game).getSettings().prefs.putBoolean("review.request", true).flush();
        }
    }

    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        Log.d("BillingLifecycle", "acknowledgePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        // Response code 0 is the billing library's OK code. On any other code the method only
        // logs, so the token is left unmarked.
        if (billingResult.getResponseCode() == 0) {
            Preferences prefs = Gdx.app.getPreferences("consumed_token_prefs");
            // The purchase token itself is the key, so each consumed token gets its own true
            // entry. flush writes it out immediately.
            prefs.putBoolean(purchaseToken, true).flush();
        }
    }

    public FileHandle resolve(String request) {
        return switch (this.b) {
            // With b 22 and request "a.json", this yields ../../src/allScreens/res/raw/a.json.
            case 22 -> Gdx.files.internal("../../src/allScreens/res/raw/" + request);
            default -> {
                // Touches ParticlePools so its static setup runs first.
                UnifiedTextureAtlas atlas = ParticlePools.atlas;
                // Any other b, for example 0 with "fire.p", resolves to particles/fire.p among the
                // internal files.
                yield Gdx.files.internal("particles/" + request);
            }
        };
    }

    /**
     * Ignores b. The argument must be this callback type, or the cast throws ClassCastException.
     */
    public void accept(Object obj) {
        ((com.monetization.ads.exo.drm.d.a_2) obj).a();
    }

    @Override
    public Object apply(Object obj) {
        // obj must match the type cast in the chosen case: 5 expects a crash report, 8 a messaging
        // event extension, and any other b a performance metric.
        return switch (this.b) {
            case 5 -> DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
            case 8 -> ((MessagingClientEventExtension) obj).toByteArray();
            default -> ((PerfMetric) obj).toByteArray();
        };
    }

    public String extract(Object obj) {
        // The Context is passed straight through. b values 1, 2 and 3 pick helpers b, c and d; any
        // other value, including 0, picks a.
        return switch (this.b) {
            case 1 -> FirebaseCommonRegistrar.b((Context) obj);
            case 2 -> FirebaseCommonRegistrar.c((Context) obj);
            case 3 -> FirebaseCommonRegistrar.d((Context) obj);
            default -> FirebaseCommonRegistrar.a((Context) obj);
        };
    }

    /**
     * Ignores b and hands bundle restoration to o_2.a.
     */
    public Bundleable fromBundle(Bundle bundle) {
        return o_2.a(bundle);
    }

    public boolean isValid(Object obj) {
        // Values 0 to 22 each map to one validator, and any other value falls to
        // JsonTopologicalSorting.a. Cases 1, 10, 19, 22 and the default cast to String, and cases
        // 9 and 21 cast to JSONSerializable, so a wrong object type throws instead of returning
        // false.
        return switch (this.b) {
            case 0 -> JsonParser.c(obj);
            case 1 -> JsonParser.a((String) obj);
            case 2 -> JsonParserKt.h(obj);
            case 3 -> JsonParserKt.e(obj);
            case 4 -> JsonParserKt.f(obj);
            case 5 -> JsonParserKt.j(obj);
            case 6 -> JsonParserKt.g(obj);
            case 7 -> JsonParserKt.l(obj);
            case 8 -> JsonParserKt.k(obj);
            case 9 -> JsonParserKt.c((JSONSerializable) obj);
            case 10 -> JsonTemplateParser.a((String) obj);
            case 11 -> JsonTemplateParserKt.m(obj);
            case 12 -> JsonTemplateParserKt.e(obj);
            case 13 -> JsonTemplateParserKt.o(obj);
            case 14 -> JsonTemplateParserKt.k(obj);
            case 15 -> JsonTemplateParserKt.n(obj);
            case 16 -> JsonTemplateParserKt.p(obj);
            case 17 -> JsonTemplateParserKt.b(obj);
            case 18 -> JsonTemplateParserKt.l(obj);
            case 19 -> JsonTemplateParserKt.g((String) obj);
            case 20 -> JsonTemplateParserKt.t(obj);
            case 21 -> JsonTemplateParserKt.c((JSONSerializable) obj);
            case 22 -> JsonTopologicalSorting.b((String) obj);
            default -> JsonTopologicalSorting.a((String) obj);
        };
    }

    /**
     * Ignores b and hands the token string to the in-memory storage.
     */
    public void onReady(String bytes) {
        InMemoryTokenStorage.a(bytes);
    }

    /**
     * There is nothing to free, since the only state is b.
     */
    @Override
    public void release() {
    }

    /**
     * Success continuation: b 10 expects a ConfigContainer, while 11 and any other value expect a
     * fetch response. Each returns the next Task.
     */
    public Task then(Object obj) {
        return switch (this.b) {
            case 10 -> FirebaseRemoteConfig.e((ConfigContainer) obj);
            case 11 -> FirebaseRemoteConfig.a((ConfigFetchHandler.FetchResponse) obj);
            default -> FirebaseRemoteConfig.c((ConfigFetchHandler.FetchResponse) obj);
        };
    }

    @Override
    public Object then(Task task) {
        // Plain continuation over a finished Task: b 6 chooses helper d, and every other value
        // chooses helper c.
        return switch (this.b) {
            case 6 -> FcmBroadcastProcessor.d(task);
            default -> FcmBroadcastProcessor.c(task);
        };
    }
}
