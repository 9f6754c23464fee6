package game.core;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.IntMap;

/**
 * Always returns a new empty map, so EventTracker sizes counts to zero.
 */
public final class SoundMapFactory implements EventTracker.SoundMapProvider {

    @Override
    public final IntMap<Sound> getSounds() {
        return new IntMap<Sound>();
    }

}
