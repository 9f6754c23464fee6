package shop;

/**
 * The shop's coin-pack grid, created once by LoadingScreen; ActionUtil.createCoinsPanel builds its
 * panels from the catalog.
 */
public final class ShopGrid {
    /**
     * Holds the one instance LoadingScreen creates.
     */
    public static ShopGrid instance;
}
