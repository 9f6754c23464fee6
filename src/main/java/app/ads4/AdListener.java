/*
 * Callbacks that report an ad instance loading, failing to load with an error, opening and
 * closing.
 */
package app.ads4;

import com.ironsource.mediationsdk.adunit.smash.bases.c;
import com.ironsource.mediationsdk.logger.IronSourceError;

public interface AdListener {

	void onAdLoaded(c<?> instance);

	void onAdLoadFailed(IronSourceError error, c<?> instance);

	void onAdOpened(c<?> instance);

	void onAdClosed(c<?> instance);

}
