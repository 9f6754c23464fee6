/*
 * Tiles report a byte type: EventTrack returns 1 and TileGroup returns 0.
 */
package app.tracks;

public interface LevelTile {
    public byte getType();
}
