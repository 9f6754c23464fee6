package game.core;

import app.game2.GameData;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.IntMap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Throttles sounds: an id plays again only after update has lowered its count back to 0.
 */
public class EventTracker {

    public static int[] counts = new int[0];
    public static SoundMapProvider source;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static float cooldown = 0;

    public static synchronized void track(int soundId) {
        if (source == null) {
            source = new SoundMapFactory();
            // counts is sized from the map, so soundId must be below the map's size.
            counts = new int[source.getSounds().size];
        }

        // The non-short-circuit & evaluates the settings check even when the map is null.
        if (source.getSounds() != null & ((GameData) AppServices.instance).getSettings().isSoundEnabled()
                && counts[soundId] < 1) {
            if (source == null) {
                source = new SoundMapFactory();
                counts = new int[source.getSounds().size];
            }

            Sound s = source.getSounds().get(soundId);
            if (s != null) {
                counts[soundId]++;
                // Playback runs on one background thread, in submission order.
                executor.execute(new TimedAction(s, 2));
            }
        }
    }

    public static void update(float delta) {
        cooldown += delta;

        // Each non-zero count drops by one once more than 0.08 s has built up. At 60 fps that is
        // every 5th frame.
        if (cooldown > 0.08f) {
            cooldown = 0f;
            for (int i = 0; i < counts.length; i++) {
                if (counts[i] > 0) {
                    counts[i]--;
                }
            }
        }
    }

    /** The other names callers play a sound by. */
    public static void trigger(int soundId) { track(soundId); }

    public static void post(int soundId) { track(soundId); }

    public static void playSound(int soundId) { track(soundId); }

    public static void record(int soundId) { track(soundId); }

    public interface SoundMapProvider {
        IntMap<Sound> getSounds();
    }
}
