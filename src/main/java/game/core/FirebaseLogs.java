/*
 * Holds the process-wide analytics and crash log sink, which defaults to a mock that only writes
 * to the libGDX log. Assigning another LogSink to logger redirects every caller.
 */
package game.core;

import com.badlogic.gdx.Gdx;
import app.util.EventParams;

public final class FirebaseLogs {
    public static LogSink logger = new MockLogSink();

    public static final class MockLogSink implements LogSink {

        @Override
        public final void setUserProperties(String[]... properties) {
        }

        @Override
        public final void setUserId(String id) {
            Gdx.app.log("Firebase", "mockup setting user id: " + id);
        }

        @Override
        public final void logEvent(EventParams params) {
            // Prints the event name and then the whole params object through its toString.
            Gdx.app.log("Firebase", "mockup sending event: " + params.name + " with params: " + params.toString());
        }

        @Override
        public final void logEvents(EventParams... params) {
        }

        @Override
        public final void logException(Throwable e) {
            Gdx.app.log("Firebase", "mockup recording crashLytics exception: " + e.getMessage());
            // Besides the log line, the full stack trace goes to standard error.
            e.printStackTrace();
        }

        @Override
        public final void logCrashMessage() {
            Gdx.app.log("Firebase", "mockup logging crashLytics message: Level started while gameRoundId wasn't reset after last level end");
        }
    }

    public interface LogSink {
        void setUserProperties(String[]... properties);
        void setUserId(String id);
        void logEvent(EventParams params);
        void logEvents(EventParams... params);
        void logException(Throwable e);
        void logCrashMessage();
    }
}
