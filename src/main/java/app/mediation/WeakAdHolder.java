/*
 * Callback given to the mediator by MediationAdLoader.a(Context, AdResponse); its constructor
 * wraps the ad in a WeakReference and passes the mediator to a new e60.
 */
package app.mediation;

import androidx.annotation.NonNull;

import com.yandex.mobile.ads.impl.e60;
import com.yandex.mobile.ads.impl.j00;
import com.yandex.mobile.ads.impl.y00;
import com.yandex.mobile.ads.impl.zg0;

import java.lang.ref.WeakReference;

public final class WeakAdHolder<T extends y00<T>> implements MediationAdapter.Callback {

	public WeakAdHolder(
		@NonNull final j00<T> ad,
		@NonNull final zg0<MediationAdapter, MediationAdapter.Callback> mediator
	) {
		new WeakReference<>(ad);
		new WeakReference<>(null);
		new e60(mediator);
	}
}
