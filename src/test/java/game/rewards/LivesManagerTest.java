/*
 * Drives LivesManager with a hand-set clock swapped into TimeStamp, so regeneration and the
 * unlimited timer move forward by raising clock.now instead of waiting. Each test starts from a
 * new singleton and puts the saved clock back afterwards.
 */
package game.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.core.GdxOnRobolectric;
import game.core.TimeStamp;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Lives: at most 5, one back every 30 minutes, and an unlimited mode for a while. */
@RunWith(RobolectricTestRunner.class)
public class LivesManagerTest {
    static final long HALF_HOUR = 30 * 60 * 1000L;
    final GdxOnRobolectric.HandClock clock = new GdxOnRobolectric.HandClock();
    TimeStamp.Clock saved;

    @Before
    public void setUp() {
        GdxOnRobolectric.install();
        saved = TimeStamp.clock;
        TimeStamp.clock = clock;
        // Clearing the singleton makes getInstance build a new manager; the test at 333 uses this
        // to check that a new manager reads the stored count back.
        LivesManager.instance = null;
    }

    @After
    public void tearDown() {
        TimeStamp.clock = saved;
    }

    @Test
    public void oneLifeComesBackEveryHalfHourUpToFive() {
        LivesManager lives = LivesManager.getInstance();
        assertEquals(5, lives.getAvailableLives());
        lives.loseLife();
        lives.loseLife();
        lives.loseLife();
        assertEquals(2, lives.getAvailableLives());

        // GameData re-reads the clock at most once a second: steps here are longer than that.
        clock.now += HALF_HOUR - 2000;
        // 29 min 58 s after the three losses is still short of the half hour, so the count stays
        // at 2; two more seconds reach it and give 3.
        lives.refreshTimer();
        assertEquals(2, lives.getAvailableLives());
        clock.now += 2000;
        lives.refreshTimer();
        assertEquals(3, lives.getAvailableLives());

        // Ten half hours would add ten lives, but the count stops at 5.
        clock.now += 10 * HALF_HOUR;
        lives.refreshTimer();
        assertEquals(5, lives.getAvailableLives());

        // The count and its timer are read back by a new manager.
        lives.loseLife();
        LivesManager.instance = null;
        assertEquals(4, LivesManager.getInstance().getAvailableLives());
    }

    @Test
    public void unlimitedModeSpendsNothingUntilItEnds() {
        LivesManager lives = LivesManager.getInstance();
        lives.startTimer(2 * HALF_HOUR);
        assertTrue(lives.isUnlimited());
        // While unlimited, the count reads -1.
        assertEquals(-1, lives.getAvailableLives());
        lives.loseLife();
        assertTrue(lives.isUnlimited());

        // Once the hour has passed the mode ends, and the count is back at 5 with nothing taken
        // for the loss.
        clock.now += 2 * HALF_HOUR;
        lives.refreshTimer();
        assertEquals(5, lives.getAvailableLives());
    }
}
