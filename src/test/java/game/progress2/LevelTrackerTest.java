/*
 * Builds an 80-level game of two worlds from JSON and stores a cumulative level past the end with
 * a fixed seed. It then checks that LevelTracker maps each replay level to a definition from
 * levelOrder and that these replays cover all of that order. It also checks that the order differs
 * from a plain rotation, that a second tracker with the same seed repeats it, and that regular
 * levels map to themselves.
 */
package game.progress2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.game2.GameData;
import com.velnedex.save.GameInfo;
import game.core.GdxOnRobolectric;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After the last level the game replays levels 8-75 in an order shuffled from the pass's seed. */
@RunWith(RobolectricTestRunner.class)
public class LevelTrackerTest {
    /**
     * Each world lists levels 1 to 40, so cumulative level 79 is level 39 of w2.
     */
    static GameInfo twoWorldsOf40() {
        StringBuilder a = new StringBuilder(), b = new StringBuilder();
        for (int i = 1; i <= 40; i++) {
            a.append(i == 1 ? "" : ",").append(i);
            b.append(i == 1 ? "" : ",").append(i);
        }
        return GameInfo.fromJson("{worlds:[{name:w1,index:0,levels:[" + a + "]},{name:w2,index:1,levels:[" + b + "]}]}");
    }

    @Test
    public void afterTheLastLevelTheReplayOrderComesFromTheSeed() {
        GdxOnRobolectric.install();
        GameInfo info = twoWorldsOf40();
        // What the victory popup stores on passing level 80 of 80.
        GameData.getPreferences().putInteger("GameLiveProgress_CURRENT_CUMULATIVE_LEVEL", 81);
        GameData.getPreferences().putLong("GameLiveProgress_CURRENT_RANDOM_SESSION_SEED", 1000L).flush();

        LevelTracker tracker = new LevelTracker(info);
        assertEquals(81, tracker.cumulativeLevel);
        Set<Integer> replayed = new HashSet<>();
        int[] order = new int[tracker.levelOrder.length];
        for (int i = 0; i < order.length; i++) {
            tracker.setCumulativeLevel(81 + i);
            order[i] = tracker.definitionId;
            replayed.add(order[i]);
            // Each replayed definition must also set the tracker's world to the world that holds
            // it.
            assertEquals(info.calculateWorldByCumulativeLevel(order[i]), tracker.world);
        }
        Set<Integer> expected = new HashSet<>();
        for (int n : tracker.levelOrder) expected.add(n);
        assertEquals(expected, replayed);
        int[] unshuffled = tracker.levelOrder.clone();
        // Element i takes levelOrder[i + 1], wrapping at the end, so this is levelOrder rotated by
        // one; the replay order must not match it.
        for (int i = 0; i < unshuffled.length; i++) unshuffled[i] = tracker.levelOrder[(i + 1) % unshuffled.length];
        assertTrue(!Arrays.equals(unshuffled, order));

        // The same seed gives the same order on the next start.
        LevelTracker again = new LevelTracker(info);
        // Level 86 is the sixth replay, so a fresh tracker built from the same stored seed must
        // give order[5].
        again.setCumulativeLevel(81 + 5);
        assertEquals(order[5], again.definitionId);

        // A regular level plays itself.
        tracker.setCumulativeLevel(79);
        assertEquals(79, tracker.definitionId);
        assertEquals(39, tracker.worldLevel);
        assertEquals("w2", tracker.world.name);
    }
}
