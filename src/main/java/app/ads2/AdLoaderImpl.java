/*
 * Builds a mediation loader from the host's ad configuration and loading controller, the given ad
 * response and the mediation data, and forwards both overridden a methods to it. The size
 * parameters and response parameters objects are created once and shared, so the adapter loader
 * and the mediation loader see the same instances. The binder is created last and is passed to the
 * loader as the token on each context-and-response call.
 */
package app.ads2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.ads.AdHost;
import app.ads.HeaderBiddingLoadListener;

import com.monetization.ads.base.AdResponse;
import com.monetization.ads.base.model.MediationData;
import com.yandex.mobile.ads.impl.ah0;
import com.yandex.mobile.ads.impl.d4_2;
import com.yandex.mobile.ads.impl.de;
import com.yandex.mobile.ads.impl.dw0;
import com.yandex.mobile.ads.impl.fh0;
import com.yandex.mobile.ads.impl.mh0;
import com.yandex.mobile.ads.impl.q2_2;
import com.yandex.mobile.ads.impl.sh0;
import com.yandex.mobile.ads.impl.zg0;

import java.lang.ref.WeakReference;

public final class AdLoaderImpl implements de {
    /**
     * Created once in the constructor; both a methods only delegate to it.
     */
    @NonNull public final zg0<MediationAdapter, MediationAdapter.AdapterToken> mediationLoader;
    @NonNull public final AdapterBinder binder;

    public AdLoaderImpl(
            @NonNull final AdHost host,
            @NonNull final AdResponse<String> response,
            final @NonNull MediationData data
    ) {
        // Read once; the same configuration goes to the size parameters, the response parameters
        // and the mediation loader.
        q2_2 adConfiguration = host.getAdConfiguration();
        final sh0 adSizeParams = new AdSizeParameters(adConfiguration);
        final mh0 adResponseParams = new mh0(adConfiguration, response);
        final fh0<MediationAdapter> incentiveAdapterLoader = new fh0(
                data.b, adSizeParams, adResponseParams
        );
        // Wraps the loader so each request for an adapter names MediationAdapter as the adapter
        // class.
        final ah0<MediationAdapter> adapterLoaderProvider = new AdapterLoaderProvider(incentiveAdapterLoader);
        // The same loading controller instance goes to both the reporter and the mediation loader.
        final d4_2 mediationNetworkLoadingController = host.getLoadingController();
        final dw0 mediatedAdapterReporter = new dw0(
                host,
                data,
                mediationNetworkLoadingController
        );

        // MediationAdapterHandler is what releases and loads each MediationAdapter that this
        // loader works with.
        mediationLoader = new zg0<>(
                adConfiguration,
                mediationNetworkLoadingController,
                new MediationAdapterHandler(),
                adResponseParams,
                adapterLoaderProvider,
                mediatedAdapterReporter
        );

        final HeaderBiddingLoadListener hostCallback = host.headerBiddingLoadListener;
        new Handler(Looper.getMainLooper());
        new WeakReference<>(hostCallback);
        // Must come after mediationLoader is assigned, since the binder takes the loader.
        binder = new AdapterBinder(host, mediationLoader);
    }

    @Override
    public final void a(@NonNull Context context) {
        mediationLoader.a(context);
    }

    @Override
    public final void a(@NonNull Context context, @NonNull AdResponse<String> it) {
        // The response argument is not passed on; the loader works from the response captured at
        // construction, with the binder as token.
        mediationLoader.a(context, binder);
    }
}
