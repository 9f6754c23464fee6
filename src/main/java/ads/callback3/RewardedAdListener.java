/*
 * Adds callbacks for video start, error, end and close, plus a reward amount, each keyed by ad id.
 */
package ads.callback3;

public interface RewardedAdListener extends AdEventListener {
    void onVideoStart(String adId);

    void onVideoError(String adId, String error);

    void onVideoEnd(String adId);
    void onVideoClose(String adId, String reason);
    void onInterstitialAdRewarded(String adId, int amount);
}
