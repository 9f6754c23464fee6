/*
 * Exposes a single shared static Element instance; Element declares no methods.
 */
package app.effects;

public final class Registry {
    public static Element factory = new com.applovin.exoplayer2.m.t_2(26);

    public interface Element {}
}
