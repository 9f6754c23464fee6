// Stand-in for a Yandex Mobile Ads SDK internal, a listener told of a time, named timing.TimedListener by the first
// commit's SDK fragment com/applovin/exoplayer2/b/a0_2: type only. No game code reaches it.
package timing;

public interface TimedListener {
}
