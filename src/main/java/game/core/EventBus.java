/*
 * Holds one global, replaceable sink that receives name and value events.
 */
package game.core;

public final class EventBus {
    public static EventBus.EventSink sink;

    public interface EventSink {
        void logEvent(String name, String param);
    }

}
