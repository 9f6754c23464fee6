/*
 * Resolves records by id through a service that AppServices.instance.createFactory() creates on
 * first use and that is cached in s. getRecord casts that service to ShopCatalog, so any other
 * service type throws ClassCastException.
 */
package app.task;

import game.core.AppServices;

import game.rewards.ShopCatalog;

public final class RecordLookup {

    public static Service s;

    public interface Service {
    }

    public static Service getService() {
        if (s == null) s = AppServices.instance.createFactory();
        return s;
    }

    public static RecordInfo getRecord(String recordId) {
        return ((ShopCatalog) getService()).productsById.get(recordId);
    }
}
