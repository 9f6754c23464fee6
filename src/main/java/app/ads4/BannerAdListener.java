package app.ads4;

import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.adunit.smash.bases.c;

/**
 * Слушатель событий рекламы с поддержкой баннеров.
 * <p>
 * Расширяет {@link RewardedAdListener} событием, передающим готовое представление баннера
 * вместе с параметрами его размещения.
 */
public interface BannerAdListener extends RewardedAdListener {

	/**
	 * Вызывается, когда баннер готов к отображению.
	 *
	 * @param banner       Рекламный экземпляр.
	 * @param bannerView   Готовый view баннера.
	 * @param layoutParams Параметры размещения.
	 */
	void onBannerAdLoaded(c<?> banner, View bannerView, FrameLayout.LayoutParams layoutParams);


}
