package shop.window;

/**
 * One page's settings in a ScreenPager; ScreenPageConfig is the one kind.
 */
public interface Caches {
}
