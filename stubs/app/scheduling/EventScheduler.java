// Stand-in for an SDK's event timer, named app.scheduling.EventScheduler by the first commit's SDK fragment
// app/lifecycle2: a java.util.Timer with the members it uses; posting an event is the SDK's own work and throws.
package app.scheduling;

import java.util.Timer;

public final class EventScheduler extends Timer {
    public static final EventScheduler instance = new EventScheduler();
    public TickTask tickTask;

    private EventScheduler() {
        super(true);
    }

    public static void post(Object event) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
