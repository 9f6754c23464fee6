package com.velnedex.vanEvents;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import game.core.GdxOnRobolectric;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A tracked VAN event is written to the local van_events.json. */
@RunWith(RobolectricTestRunner.class)
public class VANSystemTest {
    @Test
    public void aTrackedEventIsWrittenToVanEventsJson() throws Exception {
        GdxOnRobolectric.install();
        VANSystem van = VANSystem.getInstance();
        van.trackEvent("app_open");
        van.executorService.shutdown();
        assertTrue(van.executorService.awaitTermination(10, TimeUnit.SECONDS));
        String written = Gdx.files.local("van_events.json").readString();
        assertTrue(written, written.contains("app_open"));
    }
}
