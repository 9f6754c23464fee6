// Stand-in for a Yandex Mobile Ads SDK internal, the header-bidding load callback, named app.ads.HeaderBiddingLoadListener
// by the first commit's SDK fragments (app/ads2): type only. No game code reaches it.
package app.ads;

public interface HeaderBiddingLoadListener {
}
