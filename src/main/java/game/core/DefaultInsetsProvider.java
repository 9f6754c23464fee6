/*
 * Uses the base provider's fixed values: a nav bar of 50 and zero safe insets.
 */
package game.core;

public final class DefaultInsetsProvider extends ViewportMetrics.InsetsProvider {
}
