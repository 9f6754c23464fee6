/*
 * Keeps one c instance, created with each holder and never reassigned.
 */
package app.analytics;

import com.ironsource.environment.globaldata.c;

public final class GlobalDataHolder {
    public final c globalData = new c();
}
