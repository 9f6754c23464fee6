package game.core;

/**
 * The app services that the ad SDK's start-up installs once the SDK is ready; null before.
 */
public final class AppServicesHolder {
    /**
     * Null until the ad SDK reports ready, so readers must check for null first.
     */
    public static Services services;

    public interface Services {
    }
}
