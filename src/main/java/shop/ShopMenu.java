package shop;

/**
 * The shop's featured offers, created once by LoadingScreen; ActionUtil.createFeaturedPanel builds
 * them (the beginner bundle and no ads) from the catalog.
 */
public final class ShopMenu {
    /**
     * Holds the one instance LoadingScreen creates.
     */
    public static ShopMenu instance;
}
