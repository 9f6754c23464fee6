/*
 * Adds ready and error callbacks, keyed by ad unit id, to the base listener.
 */
package ads.callback3;

public interface ExtendedAdListener extends AdEventListener {
    void onReady(String adUnitId, com.ironsource.sdk.WPAD.b_2 advertiserInfo);
    void onError(String adUnitId, String errorDescription);
}
