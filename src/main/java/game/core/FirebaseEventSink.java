/*
 * Forwards event-bus events to Firebase Analytics as user properties, posting each call to the UI
 * thread of the launcher it was built with. The static instance field is the singleton slot that
 * getInstance reads.
 */
package game.core;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.match.three.game.AndroidLauncher;

public final class FirebaseEventSink implements EventBus.EventSink {
    public static FirebaseEventSink instance;
    public FirebaseAnalytics analytics;
    public AndroidLauncher launcher;

    public FirebaseEventSink(AndroidLauncher launcher) {
        this.launcher = launcher;
        this.analytics = FirebaseAnalytics.getInstance(launcher);
    }

    /**
     * Throws IllegalStateException while instance is still null, rather than creating one.
     */
    public static synchronized FirebaseEventSink getInstance() {
        FirebaseEventSink current = instance;
        if (current == null) {
            throw new IllegalStateException("Call initialize() before getInstance()");
        }
        return current;
    }

    @Override
    public final void logEvent(String name, String param) {
        // The name becomes the property name and param its value; the write runs later on the UI
        // thread, not before logEvent returns.
        this.launcher.runOnUiThread(() -> this.analytics.setUserProperty(name, param));
    }
}
