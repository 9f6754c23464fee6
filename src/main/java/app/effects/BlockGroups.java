/*
 * Holds the active block groups of one GameBoard, which GameBoard.act fills and drains.
 */
package app.effects;

import com.badlogic.gdx.utils.Array;

public final class BlockGroups {
    public final Array<BlockGroup> groups = new Array<>(false, 4);
    public GameBoard board;

    public BlockGroups(GameBoard board) {
        this.board = board;
    }
}
