/*
 * Adds callbacks for banner load progress, loaded and error, each keyed by ad id.
 */
package ads.callback3;

public interface BannerAdListener extends AdEventListener {
    void onProgress(String adId, int progress);
    void onBannerLoaded(String adId);
    void onBannerError(String adId, String message);
}
