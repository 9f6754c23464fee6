package app.ads4;

import com.ironsource.mediationsdk.adunit.smash.bases.c;

/**
 * Расширяет базовый слушатель событий рекламы событиями рекламы с наградой.
 */
public interface RewardedAdListener extends AdListener {

	/**
	 * Adds start, end and reward events for one unit to AdListener.
	 */
	void onAdStarted(c<?> unit);

	void onAdEnded(c<?> unit);

	void onAdRewarded(c<?> unit);

}
