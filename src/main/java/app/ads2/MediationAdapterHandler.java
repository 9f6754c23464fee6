/*
 * Handler given to the mediation loader in AdLoaderImpl. Each of its two methods casts the
 * Placeholder to MediationAdapter, which throws ClassCastException for any other subtype. The
 * one-argument a calls release() and the five-argument a calls load().
 */
package app.ads2;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util2.Placeholder;

import com.yandex.mobile.ads.impl.eh0;

import java.util.Map;

public final class MediationAdapterHandler implements eh0<MediationAdapter, MediationAdapter.AdapterToken> {

    @Override
    public final void a(@NonNull Placeholder adapter) {
        ((MediationAdapter) adapter).release();
    }

    @Override
    public final void a(
            @NonNull Context context, @NonNull Placeholder adapter,
            @NonNull Object adapterToken, @NonNull Map unUsed1,
            @NonNull Map unUsed2
    ) {
        ((MediationAdapter) adapter).load();
    }
}
