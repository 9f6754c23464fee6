/*
 * A RevenueTracker that reports each call to Adjust immediately with trackEvent, as an event named
 * eventName carrying amount in the given currency.
 */
package game.core;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

public final class AdjustRevenueTracker implements AnalyticsTracker.RevenueTracker {
    @Override
    public final void trackRevenue(float amount, String eventName, String currency) {
        AdjustEvent event = new AdjustEvent(eventName);
        event.setRevenue(amount, currency);
        Adjust.trackEvent(event);
    }
}
