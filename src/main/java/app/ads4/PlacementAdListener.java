package app.ads4;

import com.ironsource.mediationsdk.adunit.smash.bases.b_2;
import com.ironsource.mediationsdk.model.Placement;

/**
 * Расширяет слушатель межстраничной рекламы событием, передающим {@link Placement} рекламы.
 */
public interface PlacementAdListener extends InterstitialAdListener {


    /**
     * Вызывается с рекламным экземпляром и его размещением.
     *
     * @param instance  рекламный экземпляр
     * @param placement размещение рекламы
     */
    void onPlacementClicked(b_2<?> instance, Placement placement);


}
