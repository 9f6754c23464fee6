/*
 * Factory that asks its fh0 loader for a yg0 of MediationAdapter in a given Context, passing
 * MediationAdapter.class as the type; the result may be null.
 */
package app.mediation;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.ah0;
import com.yandex.mobile.ads.impl.fh0;
import com.yandex.mobile.ads.impl.yg0;

public final class AdLoaderFactory implements ah0<MediationAdapter> {

	@NonNull
	public final fh0<MediationAdapter> loader;

	public AdLoaderFactory(@NonNull final fh0<MediationAdapter> loader) {
		this.loader = loader;
	}

	@Nullable
	@Override
	public final yg0<MediationAdapter> a(@NonNull final Context context) {
		return loader.a(context, MediationAdapter.class);
	}
}
