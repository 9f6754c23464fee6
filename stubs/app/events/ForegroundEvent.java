// Stand-in for an SDK's came-to-foreground event, named app.events.ForegroundEvent by the first commit's SDK fragment
// app/lifecycle2: type only. No game job reaches it.
package app.events;

public final class ForegroundEvent {
}
