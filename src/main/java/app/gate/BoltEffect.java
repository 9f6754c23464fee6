/*
 * A blocking barrier on a board cell of kind 21 or 23. The constructor links the cell above (kind
 * 21) or to the right (kind 23) by making this bolt that neighbour's behavior. It draws a vertical
 * or horizontal barrier sprite to match, and accepts no cell but its own target.
 */
package app.gate;

import com.badlogic.gdx.graphics.g2d.Batch;

import app.effects.BoardCell;
import app.render.assets.GameRegions;

public final class BoltEffect extends Effect {

    public BoardCell linkedTower;

    public BoltEffect(BoardCell target) {
        super(target, 1);
        this.target = target;

        switch (target.kind) {
            case 21:
                linkedTower = target.getUpNeighbor();
                break;
            case 23:
                linkedTower = target.getRightNeighbor();
                break;
        }

        // Once this bolt is the neighbour's behavior, that neighbour also reports blocking, so a
        // cannon aimed at it will not launch.
        linkedTower.behavior = this;
    }

    @Override
    public void draw2(Batch batch, float parentAlpha) {
        switch (((BoardCell) target).kind) {
            case 21:
                batch.draw(GameRegions.barrier, ((BoardCell) target).getX() + 11.333f, ((BoardCell) target).getY() + 12.75f, 27.333f, 62);
                break;
            case 23:
                batch.draw(GameRegions.barrierHorizontal, ((BoardCell) target).getX() + 12, ((BoardCell) target).getY(), 76, 42);
                break;
        }
    }

    @Override
    public boolean accepts(BoardCell piece) {
        return (BoardCell) target == piece;
    }

    @Override
    public boolean isLinked() {
        return false;
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    @Override
    public boolean canRetarget() {
        return false;
    }
}
