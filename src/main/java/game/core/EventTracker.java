package game.core;

import app.game2.GameData;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.IntMap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Throttles sounds: an id plays again only after tick has lowered its count back to 0.
 */
public class EventTracker {

    public static int[] playCounts = new int[0];
    public static SoundMapProvider soundSource;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static float cooldown = 0;

    public static synchronized void play(int soundId) {
        if (soundSource == null) {
            soundSource = new SoundMapFactory();
            // playCounts is sized from the map, so soundId must be below the map's size.
            playCounts = new int[soundSource.getSounds().size];
        }

        // The non-short-circuit & evaluates the settings check even when the map is null.
        if (soundSource.getSounds() != null & ((GameData) AppServices.instance).getSettings().isSoundEnabled()
                && playCounts[soundId] < 1) {
            if (soundSource == null) {
                soundSource = new SoundMapFactory();
                playCounts = new int[soundSource.getSounds().size];
            }

            Sound s = soundSource.getSounds().get(soundId);
            if (s != null) {
                playCounts[soundId]++;
                // Playback runs on one background thread, in submission order.
                executor.execute(new TimedAction(s, 2));
            }
        }
    }

    public static void tick(float delta) {
        cooldown += delta;

        // Each non-zero count drops by one once more than 0.08 s has built up. At 60 fps that is
        // every 5th frame.
        if (cooldown > 0.08f) {
            cooldown = 0f;
            for (int i = 0; i < playCounts.length; i++) {
                if (playCounts[i] > 0) {
                    playCounts[i]--;
                }
            }
        }
    }

    public interface SoundMapProvider {
        IntMap<Sound> getSounds();
    }
}
