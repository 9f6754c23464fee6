package game.core;

/**
 * The services installed when the ad SDK reports ready.
 */
public final class DefaultAppServices implements AppServicesHolder.Services {
}
