/*
 * Holds one square of a grid board, with an optional Bubble piece as its child actor and an
 * optional Effect chosen from its numeric kind. Each frame, act runs the effect, then the
 * children, then recomputes readiness. Readiness spreads from blocked cells through filled,
 * piece-free neighbours found in the shared BoardStage.cells[column][row] table. draw paints edge
 * and corner regions for empty cells from the filled state of up to eight surrounding cells, then
 * the effect overlay, the children and the effect's second layer.
 */
package app.effects;

import app.gate.BoltEffect;
import app.gate.CannonEffect;
import app.gate.Effect;
import app.gate.GateSprite;
import app.gate.SpawnEffect;
import app.gate.TowerSprite;
import app.render.assets.BubbleRegions;
import app.scene.ActorGroup;
import app.util.Countdown;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import ui.scene.RootScreen;

public final class BoardCell extends ActorGroup<Bubble> {
    /**
     * Drawn size of a cell; rows sit 42 apart (see constructor), so vertically adjacent cells
     * overlap by 12 units.
     */
    private static final float W = 54.0F;
    private static final float H = 54.0F;

    public Bubble piece;
    public final int row;
    public boolean filled;
    public int kind;
    public Effect behavior;
    public boolean visited = false;
    public final int column;
    public boolean blocked;
    public boolean ready = false;
    public Countdown timer;
    public BoardStage board;

    /**
     * Columns are laid out 54 apart and rows 42 apart, so row 0 is at the bottom and higher rows
     * draw higher up.
     */
    public BoardCell(BoardStage pools, int col, int row) {
        super(new Array<>(true, 10, Bubble.class));
        this.column = col;
        this.row = row;
        timer = new Countdown();
        setPosition(col * 54, row * 42);
        this.board = pools;
    }

    /**
     * Nothing is added unless the cell exists, has a behaviour, that behaviour spawns non-null
     * content and a PathBuilder is given.
     */
    public static void notifyListener(BoardCell cell, PathBuilder move) {
        if (cell != null) {
            Content piece = cell.behavior != null ? cell.behavior.spawn() : null;
            if (piece != null && move != null) move.add(piece);
        }
    }

    /**
     * The behaviour updates before the children, and readiness is checked last so it sees this
     * frame's updated timer and neighbour states.
     */
    @Override
    public final void act(float dt) {
        if (behavior != null && behavior.accepts(this)) {
            behavior.update(dt);
        }
        super.act(dt);
        updateReady();
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // The batch colour is saved here and restored at the end, so the cell tint does not leak
        // into later draws.
        float alpha = batch.getPackedColor();
        batch.setColor(getColor());
        if (!filled) {
            boolean topFull, bottomFull, leftFull, rightFull;
            boolean topLeftFull, topRightFull, bottomLeftFull, bottomRightFull;
            // A missing top, left or right neighbour counts as open, but a missing bottom
            // neighbour (row 0) counts as full, so the board's bottom edge gets a wall.
            topFull = this.getUpNeighbor() != null && this.getUpNeighbor().filled;
            bottomFull = this.getDownNeighbor() == null || this.getDownNeighbor().filled;
            leftFull = this.getLeftNeighbor() != null && this.getLeftNeighbor().filled;
            rightFull = this.getRightNeighbor() != null && this.getRightNeighbor().filled;
            topLeftFull = this.getLeftNeighbor() != null && this.getLeftNeighbor().getUpNeighbor() != null && this.getLeftNeighbor().getUpNeighbor().filled;
            topRightFull = this.getRightNeighbor() != null && this.getRightNeighbor().getUpNeighbor() != null && this.getRightNeighbor().getUpNeighbor().filled;
            bottomLeftFull = this.getLeftNeighbor() == null || this.getLeftNeighbor().getDownNeighbor() == null || this.getLeftNeighbor().getDownNeighbor().filled;
            bottomRightFull = this.getRightNeighbor() == null || this.getRightNeighbor().getDownNeighbor() == null || this.getRightNeighbor().getDownNeighbor().filled;

            // With both top and right full, the shadow shrinks to 44x44 at the left; with top and
            // left full it shifts 10 right to leave room for the walls.
            if (topFull && rightFull) {
                batch.draw(BubbleRegions.fullShadow, getX(), getY(), 44, 44);
            } else if (topFull && leftFull)
                batch.draw(BubbleRegions.fullShadow, getX() + 10, getY(), 44, 44);
            else
                batch.draw(BubbleRegions.full, getX(), getY(), W, W);

            if (bottomFull) batch.draw(BubbleRegions.down, getX(), getY(), W, H);
            if (topFull) {
                if (rightFull) {
                    // When top and right are both full, the top strip is narrowed to 34 and the
                    // right strip (below) to height 34, so the two do not overlap in the corner,
                    // which topRightA fills.
                    batch.draw(BubbleRegions.top, getX(), getY(), W - 20, H);
                } else if (leftFull) {
                    batch.draw(BubbleRegions.top, getX() + 20, getY(), W - 20, H);
                } else batch.draw(BubbleRegions.top, getX(), getY(), W, H);
            }
            if (leftFull) {
                if (topFull) batch.draw(BubbleRegions.left, getX(), getY(), W, H - 20);
                else batch.draw(BubbleRegions.left, getX(), getY(), W, H);
            }
            if (rightFull) {
                if (topFull) batch.draw(BubbleRegions.right, getX(), getY(), W, H - 20);
                else batch.draw(BubbleRegions.right, getX(), getY(), W, H);
            }

            if (topFull && leftFull) batch.draw(BubbleRegions.topLeftA, getX(), getY(), W, H);
            else if (getUpNeighbor() != null && getLeftNeighbor() != null && !topFull && !leftFull && topLeftFull) {
                batch.draw(BubbleRegions.topLeftB, getX(), getY(), W, W + 10);
            }

            if (topFull && rightFull) batch.draw(BubbleRegions.topRightA, getX(), getY(), W, H);
            else if (!topFull && !rightFull && topRightFull) {
                batch.draw(BubbleRegions.topRightB, getX(), getY(), W, H + 10);
            }

            if (bottomFull && leftFull) batch.draw(BubbleRegions.bottomLeftA, getX(), getY(), W, H);
            else if (getDownNeighbor() != null && getLeftNeighbor() != null && !bottomFull && !leftFull && bottomLeftFull) {
                // The bottom-left inner corner is widened to 60.667 and shifted left by 6.6667 so
                // it reaches into the left neighbour's area.
                batch.draw(BubbleRegions.bottomLeftB, getX() - 6.6667f, getY(), 60.667f, H);
            }
            if (bottomFull && rightFull) batch.draw(BubbleRegions.bottomRightA, getX(), getY(), W, H);
            else if (getDownNeighbor() != null && getRightNeighbor() != null && !bottomFull && !rightFull && bottomRightFull) {
                batch.draw(BubbleRegions.bottomRightB, getX(), getY(), 60.667f, H);
            }
        }

        // drawOverlay is drawn under the children and draw2 over them, so the piece sits between
        // the two effect layers.
        if (behavior != null && behavior.accepts(this))
            behavior.drawOverlay(batch);

        super.draw(batch, parentAlpha);

        if (behavior != null && behavior.accepts(this))
            behavior.draw2(batch, parentAlpha);

        batch.setPackedColor(alpha);
    }

    /**
     * Up means a higher row index, which matches the upward y layout; the bound is checked against
     * this column's own length.
     */
    public final BoardCell getUpNeighbor() {
        int i = row + 1;
        BoardCell p = null;
        if (board.cells[column].length > i) p = board.cells[column][i];
        return p;
    }

    public final BoardCell getDownNeighbor() {
        int i = row - 1;
        BoardCell p = null;
        if (i >= 0) p = board.cells[column][i];
        return p;
    }

    public final BoardCell getLeftNeighbor() {
        int j = column - 1;
        BoardCell p = null;
        if (j >= 0) p = board.cells[j][row];
        return p;
    }

    public final BoardCell getRightNeighbor() {
        int j = column + 1;
        BoardCell p = null;
        // Only the column index is bounds-checked; the row index is used as is in the next column.
        if (j < board.cells.length) p = board.cells[j][row];
        return p;
    }

    public final boolean hasPiece() {
        return piece != null;
    }

    /**
     * A cell counts as active only when it is ready and its timer holds no ids.
     */
    public final boolean isActive() {
        return !timer.hasIds() && ready;
    }

    // A filled cell becomes ready when it is flagged directly or touches an active, empty neighbour.
    public final void updateReady() {
        // Once ready is true this returns at once, so this method only ever sets ready; it does
        // not clear it.
        if (!this.filled || this.ready || timer.hasIds()) return;
        if (behavior != null && behavior.isBlocking()) return;
        // Blocked cells are the sources: they become ready without needing an active neighbour.
        if (blocked) {
            this.ready = true;
            return;
        }
        // Neighbours are tried left, right, down, up; any one active neighbour with no piece is
        // enough. Example: a blocked filled cell turns ready, and if it holds no piece, a filled
        // neighbour becomes ready on its own next update.
        BoardCell cell = this.getLeftNeighbor();
        if (cell != null && cell.isActive() && cell.piece == null) {
            this.ready = true;
        } else {
            cell = this.getRightNeighbor();
            if (cell != null && cell.isActive() && cell.piece == null) {
                this.ready = true;
            } else {
                cell = this.getDownNeighbor();
                if (cell != null && cell.isActive() && cell.piece == null) {
                    this.ready = true;
                } else {
                    cell = this.getUpNeighbor();
                    if (cell != null && cell.isActive() && cell.piece == null) {
                        this.ready = true;
                    } else {
                        this.ready = false;
                    }
                }
            }
        }
    }

    public final void setKind(int value) {
        kind = value;
        // Kinds 8, 10, 12, 14, 22 and 24 leave any existing behaviour in place, while unlisted
        // kinds clear it.
        switch (kind) {
            case 21, 23 -> behavior = new BoltEffect(this);
            case 15, 16, 17, 18, 19, 20, 25, 26, 27, 28, 29 ->
                    behavior = new TowerSprite(this);
            case 2, 3, 4, 5 -> behavior = new CannonEffect(this);
            case 7, 9, 11, 13 -> behavior = new GateSprite(this);
            case 6 -> behavior = new SpawnEffect(this);
            case 8, 10, 12, 14, 22, 24 -> {
            }
            default -> behavior = null;
        }
    }

    /**
     * The previous piece is detached first; passing null just clears the cell.
     */
    public final void setPiece(Bubble piece) {
        if (this.piece != null) this.piece.removeFromGroup();
        this.piece = piece;
        if (this.piece != null) addChild(piece);
    }

    @Override
    public final float getWidth() {
        // Reading the size lazily creates the shared RootScreen instance, and the cell always
        // reports a width of zero.
        if (RootScreen.instance == null) {
            RootScreen.instance = new RootScreen();
        }
        return 0;
    }

    @Override
    public final float getHeight() {
        if (RootScreen.instance == null) {
            RootScreen.instance = new RootScreen();
        }
        return 0;
    }
}
