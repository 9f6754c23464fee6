/*
 * Builds a mediation pipeline for one ad and forwards calls to it. The constructor takes an
 * environment and logger from the ad, builds network and mediation data sources, an fh0 adapter
 * loader behind an AdLoaderFactory, a dw0 from the ad and data, and one AdBinder, then hands them
 * to the zg0 mediator. Both Context methods delegate to the mediator, while the show method
 * presents the adapter the AdBinder last recorded.
 */
package app.mediation;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.monetization.ads.base.AdResponse;
import com.monetization.ads.base.model.MediationData;
import com.yandex.mobile.ads.impl.d00;
import com.yandex.mobile.ads.impl.d4_2;
import com.yandex.mobile.ads.impl.dw0;
import com.yandex.mobile.ads.impl.fh0;
import com.yandex.mobile.ads.impl.j00;
import com.yandex.mobile.ads.impl.mh0;
import com.yandex.mobile.ads.impl.q2_2;
import com.yandex.mobile.ads.impl.sh0;
import com.yandex.mobile.ads.impl.y00;
import com.yandex.mobile.ads.impl.zg0;

import java.lang.ref.WeakReference;

public final class MediationAdLoader<T extends y00<T>> implements d00<T> {

	@NonNull
	public final zg0<MediationAdapter, MediationAdapter.Callback> mediator;

	@NonNull
	public final AdBinder controller;

	@NonNull
	public final WeakAdHolder<T> listener;

	public MediationAdLoader(
		@NonNull final j00<T> ad,
		@NonNull final AdResponse<String> adResponse,
		@NonNull final MediationData data
	) {
		final q2_2 environment = ad.c();

		final sh0 networkDataSource = new sh0(environment);
		// The same mh0 instance goes to both the fh0 loader and the mediator, so they share one
		// mediation data source.
		final mh0 mediationDataSource = new mh0(environment, adResponse);

		final fh0<MediationAdapter> adapterLoader = new fh0<>(
			data.b, networkDataSource, mediationDataSource
		);

		final AdLoaderFactory adLoaderFactory = new AdLoaderFactory(adapterLoader);

		final d4_2 logger = ad.d();
		final dw0 timerProvider = new dw0(ad, data, logger);

		// Kept in a field as well as passed to the mediator, so the show method can read the
		// activeAd this binder records.
		controller = new AdBinder();

		mediator = new zg0<MediationAdapter, MediationAdapter.Callback>(
			environment, logger, controller, mediationDataSource, adLoaderFactory, timerProvider
		);

		listener = new WeakAdHolder<>(ad, mediator);
	}

	@Override
	public final void a(@NonNull final Context context) {
		mediator.a(context);
	}

	@Override
	public final void a(@NonNull final Context context, @NonNull final AdResponse<String> response) {
		mediator.a(context, listener);
	}

	@Override
	public final void a(@NonNull final T interstitialAd, @NonNull final Activity activity) {
		final MediationAdapter adapter = controller.activeAd;
		if (adapter == null) {
			return;
		}
		new WeakReference<>(interstitialAd);

		adapter.present();
	}
}
