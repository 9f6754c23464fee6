package game.core;

import app.game2.GameData;

public final class ViewportMetrics {

    /** Provider. */
    public static InsetsProvider provider;

    /**
     * Bottom margin size.
     *
     * @return bottom margin
     */
    public static float getBottomInset() {
        // The default provider is installed on first use, so provider is never null below.
        if (provider == null) {
            provider = new DefaultInsetsProvider();
        }
        float inset = provider.getSafeInsetBottom();
        // Unless the user is ads-free, the nav bar height is reserved too, e.g. the default 50 at
        // scale 2 adds 25.
        if (!GameData.getCurrentSettings().noAds) {
            if (provider == null) {
                provider = new DefaultInsetsProvider();
            }
            inset += provider.getNavBarHeight() / Display.scale;
        }
        return inset;
    }

    /**
     * Get the safe top inset.
     *
     * @return safe inset
     */
    public static float getTopInset() {
        if (provider == null) {
            provider = new DefaultInsetsProvider();
        }
        return provider.getSafeInsetTop();
    }

    /** The top inset under the other names the layout reads it by (the top bar's reserve). */
    public static float topInset() { return getTopInset(); }

    public static float getSafeTop() { return getTopInset(); }

    public static float getBarHeight() { return getTopInset(); }

    /**
     * The base values suit devices without cutouts: 50 for the nav bar and zero for the safe
     * insets.
     */
    public abstract static class InsetsProvider {

        /**
         * Navigation bar height.
         *
         * @return height
         */
        public float getNavBarHeight() {
            return 50;
        }

        /**
         * Bottom safe inset.
         *
         * @return padding size
         */
        public float getSafeInsetBottom() {
            return 0;
        }

        public float getSafeInsetTop() {
            return 0;
        }
    }
}
