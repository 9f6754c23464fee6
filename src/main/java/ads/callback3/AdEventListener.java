/*
 * Declares the callbacks for an ad's life: loaded, shown, failed, clicked, closed, and a named
 * event with JSON metadata. Each callback takes an ad type object and an ad id string.
 */
package ads.callback3;

import org.json.JSONObject;

public interface AdEventListener {
    void onAdLoaded(com.ironsource.sdk.data.d.e adType, String adId);
    void onAdShown(com.ironsource.sdk.data.d.e adType, String adId, com.ironsource.sdk.data.a_2 ad);
    void onAdFailed(com.ironsource.sdk.data.d.e adType, String adId, String error);
    void onAdEvent(com.ironsource.sdk.data.d.e adType, String adId, String event, JSONObject metadata);
    void onAdClicked(com.ironsource.sdk.data.d.e adType, String adId);
    void onAdClosed(com.ironsource.sdk.data.d.e adType, String adId);
}
