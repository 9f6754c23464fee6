/*
 * Implements the memberless token interface so an instance can be handed to the mediation loader's
 * load call in AdLoaderImpl.
 */
package app.ads2;

import androidx.annotation.NonNull;

import app.ads.AdHost;

import com.yandex.mobile.ads.impl.e60;
import com.yandex.mobile.ads.impl.zg0;

import java.lang.ref.WeakReference;

public final class AdapterBinder implements MediationAdapter.AdapterToken {
    public AdapterBinder(@NonNull final AdHost host, @NonNull zg0<MediationAdapter, MediationAdapter.AdapterToken> mediationLoader) {
        final WeakReference<AdHost> hostWeakReference = new WeakReference<>(host);
        final e60 listener = new e60(mediationLoader);
    }
}
