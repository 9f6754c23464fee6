// Stand-in for an SDK's broadcast event, named app.lifecycle2.EventPool by the first commit's SDK fragment
// app/lifecycle2: type only. No game job reaches it.
package app.lifecycle2;

public final class EventPool {
    public final String action;

    public EventPool(String action) {
        this.action = action;
    }
}
