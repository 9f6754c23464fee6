// Stand-in for AppLovin MAX's MaxError: why a load or a show failed.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
