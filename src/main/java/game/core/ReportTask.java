package game.core;

import analytics.AnalyticsEvents;

import app.util.EventParams;

public final class ReportTask implements Runnable {

    public final String category;
    public final int level;
    public final String name;
    public final String message;
    /** Event args. */
    public final EventParams data;

    /**
     * Init.
     *
     * @param category event category
     * @param level    log level
     * @param name     event name
     * @param message  event message
     * @param data     event data
     */
    public ReportTask(String category, int level, String name, String message, EventParams data) {
        this.category = category;
        this.level = level;
        this.name = name;
        this.message = message;
        this.data = data;
    }

    @Override
    public final void run() {
        // data must be non-null, as run() calls toMap() on it; the four blank fields are sent as
        // empty strings, not null.
        AnalyticsEvents.addEvent(
                category,
                level,
                name,
                message,
                "",
                "",
                "",
                "",
                data.toMap(),
                false
        );
    }
}
