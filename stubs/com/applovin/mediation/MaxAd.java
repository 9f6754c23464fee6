// Stand-in for AppLovin MAX's MaxAd: one loaded ad, with its unit, format, network and the revenue it earned (USD).
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();
}
