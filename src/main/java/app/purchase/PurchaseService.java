package app.purchase;

import app.popup.PopupManager;
import app.popup2.LoadingSpinner;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * <p>Provide the capability of making purchases.
 * When no backend has been set, a fallback that reports success at once is used.
 */
public final class PurchaseService
{
    public static PurchaseBackend backend;

    /**
     * <p>Purchase given stock-keeping-unit with callback.
     *
     * @param sku      the sku of what you want to buy
     * @param callback the response from backend service
     */
    public static void purchase(final String sku, final PurchaseCallback callback)
    {
        // Show loading popup
        if (Gdx.app.getType() == Application.ApplicationType.iOS)
            PopupManager.getInstance().showPopup(new LoadingSpinner());

        // The fallback is installed on the first purchase that finds no backend and is kept after
        // that, so any backend assigned later replaces it.
        if (PurchaseService.backend == null)
            PurchaseService.backend = new PurchaseService.FallbackPurchaseService();

        // The callback runs on whatever thread the backend uses. With the fallback it runs
        // synchronously, before this method returns.
        PurchaseService.backend.purchase(sku, callback);
    }

    public interface PurchaseBackend
    {
        void purchase(String sku, PurchaseCallback callback);

        void flush();
    }

    public interface PurchaseCallback
    {
        void onSuccess();

        void onFailure();

        void onCancelled();
    }

    /**
     * Logs the sku at debug level and reports success at once. It never fails or cancels.
     */
    public static final class FallbackPurchaseService implements PurchaseBackend
    {
        @Override
        public final void purchase(final String sku, final PurchaseCallback callback)
        {
            Gdx.app.debug("PurchaseService", "buying " + sku);
            callback.onSuccess();
        }

        @Override
        public final void flush()
        {

        }
    }
}
