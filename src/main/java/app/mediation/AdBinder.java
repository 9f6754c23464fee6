/*
 * Records and drives a MediationAdapter: the five-argument a() stores the adapter as activeAd and
 * prepares it, and the one-argument a() destroys the adapter it is given.
 */
package app.mediation;

import app.util2.Placeholder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.eh0;

import java.util.Map;

public final class AdBinder implements eh0<MediationAdapter, MediationAdapter.Callback> {

	/**
	 * Set by the five-argument a(); MediationAdLoader reads it to present the ad, and it is null
	 * until that call.
	 */
	@Nullable
	public MediationAdapter activeAd;

	@Override
	public final void a(
		@NonNull final Context context,
		@NonNull final Placeholder adapter,
		@NonNull final Object callback,
		@NonNull final Map options,
		@NonNull final Map extras
	) {
		final MediationAdapter mediationAdapter = (MediationAdapter) adapter;
		final MediationAdapter.Callback mediationCallback = (MediationAdapter.Callback) callback;

		activeAd = mediationAdapter;
		mediationAdapter.prepare();
	}

	@Override
	public final void a(@NonNull final Placeholder adapterWrapper) {
		((MediationAdapter) adapterWrapper).destroy();
	}
}
