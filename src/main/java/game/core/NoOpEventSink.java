/*
 * An EventSink whose logEvent ignores both arguments.
 */
package game.core;

public final class NoOpEventSink implements EventBus.EventSink {

    @Override
    public final void logEvent(String name, String param) {
    }
}
