/*
 * Fixes the adapter class to MediationAdapter, so each a(context) call asks the wrapped fh0 for a
 * MediationAdapter for that context. The result may be null.
 */
package app.ads2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.ah0;
import com.yandex.mobile.ads.impl.fh0;
import com.yandex.mobile.ads.impl.yg0;

public final class AdapterLoaderProvider implements ah0<MediationAdapter> {
    @NonNull
    public final fh0<MediationAdapter> loader;

    public AdapterLoaderProvider(@NonNull final fh0<MediationAdapter> loader) {
        this.loader = loader;
    }

    @Nullable
    @Override
    public final yg0<MediationAdapter> a(@NonNull Context context) {
        return loader.a(context, MediationAdapter.class);
    }
}
