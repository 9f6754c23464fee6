package app.ads4;

import com.ironsource.mediationsdk.adunit.smash.bases.a_2;
import com.ironsource.mediationsdk.logger.IronSourceError;

/**
 * Расширяет базовый интерфейс слушателя событий рекламы событиями межстраничной рекламы.
 */
public interface InterstitialAdListener extends AdListener {


    /**
     * Вызывается, когда объявление готово к показу.
     *
     * @param instance рекламный экземпляр
     */
    void onAdReady(a_2<?> instance);


    /**
     * Вызывается при ошибке для данного экземпляра.
     *
     * @param error    ошибка IronSource с кодом и сообщением
     * @param instance рекламный экземпляр
     */
    void onAdError(IronSourceError error, a_2<?> instance);


    /**
     * Вызывается, когда объявление показывается пользователю.
     *
     * @param instance рекламный экземпляр
     */
    void onAdShown(a_2<?> instance);


    /**
     * Вызывается, когда объявление закрыто.
     *
     * @param instance рекламный экземпляр
     */
    void onAdDismissed(a_2<?> instance);


    /**
     * Возвращает имя экземпляра.
     *
     * @return имя экземпляра
     */
    String getInstanceName();


    /**
     * Вызывается при нажатии на объявление.
     *
     * @param instance рекламный экземпляр
     */
    void onAdClicked(a_2<?> instance);


}
