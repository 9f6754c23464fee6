/*
 * Copies each product's one-time price and currency into the game settings and into the matching
 * shop record. For every ProductDetails in the map, it formats the micros price as a decimal
 * string, writes the productId_id and productId_currency preferences, and updates the first
 * RecordInfo whose name equals the product id, all while holding the RecordLookup class lock.
 * Preferences are flushed once after the loop, and not at all for an empty map.
 */
package app.billing;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.ProductDetails;
import com.badlogic.gdx.Preferences;

import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import game.core.AppServices;

import app.game2.GameData;

import app.task.RecordInfo;
import app.task.RecordLookup;

import game.rewards.ShopCatalog;

public final class ProductPriceObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        Preferences preferences = null;
        // Each product must carry one-time purchase offer details, which are read three times
        // below.
        for (ProductDetails productDetails : (Collection<ProductDetails>) ((Map) obj).values()) {
            // Splits micros into whole units and a remainder: 1990000 gives 1 and 990000, padded to
            // six digits with trailing zeros trimmed to "99", and the price becomes "1.99"; 1050000
            // gives "1.05".
            long priceAmountMicros = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() / 1000000;
            long priceAmountMicros2 = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() % 1000000;
            // Locale.ROOT keeps the digits ASCII, and trimming trailing zeros turns remainder
            // 500000 into 5, so 2500000 micros become 2.5.
            String fraction = String.format(Locale.ROOT, "%06d", priceAmountMicros2).replaceAll("0*$", "");
            String price = priceAmountMicros2 != 0 ? priceAmountMicros + "." + fraction : androidx.appcompat.graphics.drawable.a_2.j("", priceAmountMicros);
            String productId = productDetails.getProductId();
            String priceCurrencyCode = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            // Holding the RecordLookup class lock keeps these writes from interleaving with other
            // code synchronized on that class.
            synchronized (RecordLookup.class) {
                preferences = ((GameData) AppServices.instance).getSettings().prefs;
                preferences.putString(productId + "_id", price);
                preferences.putString(productId + "_currency", priceCurrencyCode);
                Iterator<RecordInfo> it = ((ShopCatalog) RecordLookup.getService()).productList.iterator();
                while (it.hasNext()) {
                    RecordInfo next = it.next();
                    if (next.name.equals(productId)) {
                        // label now holds the dotted price that PurchaseFlow and PurchaseObserver
                        // parse with Float.valueOf, and type holds the currency code they report.
                        next.label = price;
                        next.type = priceCurrencyCode;
                        break;
                    }
                }
            }
        }
        if (preferences != null) {
            preferences.flush();
        }
    }
}
