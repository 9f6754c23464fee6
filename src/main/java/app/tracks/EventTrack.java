/*
 * A type-1 LevelTile whose state is a SetAppBuildCommand; instanceCount starts at 1.
 */
package app.tracks;

import app.util.SetAppBuildCommand;

public final class EventTrack implements LevelTile {
    public SetAppBuildCommand state = new SetAppBuildCommand();
    public static int instanceCount = 0 + 1;

    @Override
    public final byte getType() {
        return 1;
    }
}
