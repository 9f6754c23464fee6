package game.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.match.three.game.AndroidLauncher;

import app.util.EventParams;

/** The game's Firebase sink: events reach Analytics through i0_2(20), exceptions reach Crashlytics through d(29). */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    private GameBridge bridge;

    @Before
    public void build() {
        ShadowLog.clear();
        bridge = new GameBridge(Robolectric.buildActivity(AndroidLauncher.class).get());
    }

    @Test
    public void anEventReachesAnalyticsWithItsParameters() {
        EventParams params = EventParams.create().put("user_level", 3).put("progression", "normal");
        params.name = "level_start";
        bridge.logEvent(params);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseAnalytics");
        assertEquals(1, logs.size());
        String line = logs.get(0).msg;
        assertTrue(line, line.startsWith("event level_start "));
        assertTrue(line, line.contains("user_level=3") && line.contains("progression=normal"));
    }

    @Test
    public void anExceptionReachesCrashlytics() {
        IllegalStateException error = new IllegalStateException("level ended twice");
        bridge.logException(error);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FirebaseCrashlytics");
        assertEquals(1, logs.size());
        assertSame(error, logs.get(0).throwable);
    }
}
