// Stand-in for the Adjust SDK's event: an event token, with revenue if set.
package com.adjust.sdk;

import java.util.LinkedHashMap;

public final class AdjustEvent {
    final String eventToken;
    final LinkedHashMap<String, String> callbackParameters = new LinkedHashMap<>();
    double revenue;
    String currency;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }
}
