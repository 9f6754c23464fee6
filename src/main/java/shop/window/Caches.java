package shop.window;

/**
 * The parameters of one page of a ScreenPager.
 */
public interface Caches {
}
