/*
 * Checks that SessionInfo keeps its session id after a pause just under five minutes and replaces
 * it after a pause of exactly five. Instead of waiting, the test moves pauseMillis back between
 * pause and resume. The session counter and first-session flag in the settings preferences follow
 * each new session.
 */
package game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import app.game2.GameData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new session starts after a pause of five minutes or more, and not after a shorter one. */
@RunWith(RobolectricTestRunner.class)
public class SessionInfoTest {
    @Test
    public void aPauseOfFiveMinutesStartsANewSession() {
        GdxOnRobolectric.install();
        SessionInfo session = new SessionInfo();
        String first = session.sessionId;
        assertEquals(1, GameData.getSettings().prefs.getInteger("session.counter", 0));

        session.pause();
        // Moving the pause back by 4 min 59 s (299,000 ms) puts it one second short of the limit.
        session.pauseMillis -= 4 * 60 * 1000L + 59 * 1000L;
        session.resume();
        assertEquals(first, session.sessionId);
        assertEquals(1, GameData.getSettings().prefs.getInteger("session.counter", 0));

        session.pause();
        // Exactly 300,000 ms already counts, so the five-minute limit is inclusive.
        session.pauseMillis -= 5 * 60 * 1000L;
        session.resume();
        assertNotEquals(first, session.sessionId);
        assertEquals(2, GameData.getSettings().prefs.getInteger("session.counter", 0));
        assertEquals(false, GameData.getSettings().prefs.getBoolean("first.session", true));
    }
}
