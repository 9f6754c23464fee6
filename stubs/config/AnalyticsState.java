// Stand-in for the GameAnalytics SDK's state: the resource currencies and item types the game declared, and whether
// the analytics have started.
package config;

public final class AnalyticsState {
    public static final AnalyticsState instance = new AnalyticsState();

    public String[] resourceCurrencies;
    public String[] resourceItemTypes;
    public boolean started;
}
