/*
 * Holds either two Arrays, one with a Dispatcher and one with an EventTrack, or two Class objects
 * in mode 1; the Object-typed fields allow both. hasPendingEvent reports flag 0 of the first
 * type-1 tile's state, or false when there is no such tile.
 */
package app.tracks;

import app.game.state.ResetState;
import app.pool.items.PoolableItemList;
import com.badlogic.gdx.utils.Array;

public final class Counter {
    public Object dispatchers;
    public Object tiles;

    public Counter(int mode) {
        if (mode != 1) {
            this.dispatchers = new Array();
            this.tiles = new Array();
            Dispatcher dispatcher = new Dispatcher();
            ((Array) this.dispatchers).add(dispatcher);
            EventTrack track = new EventTrack();
            ((Array) this.tiles).add(track);
            return;
        }
        this.dispatchers = ResetState.class;
        this.tiles = PoolableItemList.class;
    }

    public final boolean hasPendingEvent() {
        // Needs the Array form; in mode 1 this cast throws ClassCastException.
        for (int index = 0; index < ((Array) this.tiles).size; index++) {
            if (((LevelTile) ((Array) this.tiles).get(index)).getType() == 1) {
                return ((EventTrack) ((Array) this.tiles).get(index)).state.isSet(0);
            }
        }
        return false;
    }
}
