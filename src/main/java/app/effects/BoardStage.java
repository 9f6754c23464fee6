/*
 * Builds and resets the match board scene: a 10×12 grid of cells with one slot group per
 * second-index column inside boardGroup, surrounded by a background group, a road-decoration
 * group, a tray and a spawner. One instance is reached lazily through getInstance. loadLevel
 * empties every cell, slot and tray block, then decodes each grid word into a cell kind and a
 * pooled ball. It assigns values from a seeded shuffle in groups of three, places scenery kinds
 * and ends with refreshCells. layout positions the tray, grid and background for a content
 * rectangle. onBallArrived moves a ball from its cell onto the tray and notifies the four
 * neighbouring cells.
 */
package app.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ScalableNonTransformableGroup;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import app.util.RandomSource;
import app.gate.CannonEffect;
import app.gate.ExitSequence;
import app.tracks.Dispatcher;
import app.tracks.LevelTile;
import app.tracks.TileGroup;
import app.render.assets.BubbleRegions;
import app.render.assets.GameRegions;
import app.scene.ActorGroup;
import app.game2.Palette;
import app.ui.widgets.NinePatchGroup;
import app.util3.ArrayUtils;
import game.core.Display;
import game.core.GameStats;
import game.ui.BallSpawner;
import game.particles.ParticleRecycler;
import ui.scene.NonTouchableGroup;
import ui.scene.SceneConstants;

/** Stateful scene-graph composition layer for the match board. */
public final class BoardStage extends NonTouchableGroup {

    /**
     * Reseeded inside loadLevel just before the shuffles, so the same seed and the same sizes
     * always give the same entry order and value picks.
     */
    public RandomSource rng = new RandomSource();

    // ═════════════════════════ singleton access ═════════════════════════
    public static BoardStage instance;

    /**
     * Lazy and unsynchronized; the constructor never assigns instance, so a BoardStage made with
     * new stays separate from the one returned here.
     */
    public static BoardStage getInstance() {
        if (instance == null) {
            instance = new BoardStage();
        }
        return instance;
    }

    // ═════════════════════════ logic state ═════════════════════════
    public ParticleRecycler fillQueue = new ParticleRecycler();
    /**
     * Counts every kind-1 ball placed from the grid data plus every slot value loaded into a
     * type-0 container; loadLevel resets it to zero first.
     */
    public int pending;
    /**
     * Written by layout: cell [i][j] is placed at (gridX + 54·i, gridY + 42·j).
     */
    public float gridX, gridY;

    // ═════════════════════════ scene-graph nodes ═════════════════════════
    public Group boardGroup = new Group();
    /**
     * As layout places them, the first index (10 values) runs along x and the second (12 values)
     * runs up y, whatever the loop variables are called.
     */
    public BoardCell[][] cells = new BoardCell[10][12];
    /**
     * One group per second-index value; onBallArrived picks one by the row field of a controller
     * entry's cell.
     */
    public SlotGroup[] slots = new SlotGroup[12];
    public Group[] columnGroups = new Group[12];
    /**
     * Scratch buffer for loadLevel: values holds the enabled command numbers, entries holds pooled
     * actions for colour-0 balls and slots; it is cleared again at the end of loadLevel.
     */
    public ActionBuffer pieceBag = new ActionBuffer();
    /**
     * Rebuilt on every layout call and drawn first, behind the board.
     */
    public ScalableNonTransformableGroup fenceGroup = new ScalableNonTransformableGroup();
    public ScalableNonTransformableGroup roadGroup = new ScalableNonTransformableGroup();
    /**
     * Optional callback, run only when an arriving ball goes straight into the tray's block
     * container.
     */
    public Runnable onFinish;
    public final GameBoard tray;
    public ParticleLayer gridView;
    public BallSpawner statusBar;

    // ═════════════════════════ lifecycle ═════════════════════════
    public BoardStage() {
        super();
        Color color = Palette.primary;
        // The shared static factory is created only while it is null, so every later BoardStage
        // reuses the first one.
        if (Registry.factory == null) {
            Registry.factory = new com.applovin.exoplayer2.m.t_2(26);
        }
        tray = new GameBoard();
        // The cell and slot arrays are handed over while still empty; they are the same array
        // objects the loop below fills.
        gridView = new ParticleLayer(cells, slots, tray);
        boardGroup.addActor(gridView);

        // create column groups, cells and slot groups
        for (int col = cells[0].length; --col >= 0;) {
            columnGroups[col] = new Group();
            columnGroups[col].setTransform(false);
            columnGroups[col].setTouchable(Touchable.disabled);
            for (int row = 0; row < cells.length; ++row) {
                cells[row][col] = new BoardCell(this, row, col);
                boardGroup.addActor(cells[row][col]);
            }
            slots[col] = new SlotGroup(col, this);
            boardGroup.addActor(slots[col]);
        }

        // Width is 10·54 = 540. Height is 12·54 − 11·12 = 516, which is one 54-high cell plus 11
        // steps of 42, matching the vertical spacing in layout.
        boardGroup.setSize(cells.length * 54.0F, cells[0].length * 54.0F - (cells[0].length - 1) * 12.0F);
        float worldWidth = Display.worldWidth;
        // Bottom-centre at x 240, half of 480, and y 100; layout later moves boardGroup to the
        // origin.
        boardGroup.setPosition(480 / 2.0F, 100f, Align.bottom);

        // The order of the children sets the draw order: background, board, batch group, road,
        // tray, spawner.
        addActor(fenceGroup);
        addActor(boardGroup);
        addActor(new BatchGroupActor());
        addActor(roadGroup);
        addActor(tray);
        addActor(statusBar = new BallSpawner());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /** Resets the board and builds every tile, item and container from a level. */
    public void loadLevel(Dispatcher level) {
        // MathUtils.random(n) is inclusive, so count − 1 always yields a valid index into times; a
        // level with no times gets a fresh random seed.
        long seed = level.count > 0 ? level.times[MathUtils.random(level.count - 1)] : MathUtils.random.nextLong();

        // release spawner bubbles
        for (int i = 0; i < statusBar.buttons.length; i++) {
            if (statusBar.buttons[i] != null) {
                statusBar.removeButton(statusBar.buttons[i]);
            }
        }
        statusBar.layout.reset();
        tray.blockContainer.clear();

        pieceBag.clear(); {
            pieceBag.context = level;
            pieceBag.index = 0;
            // Collects each enabled command number; for example, with bits 2, 5 and 7 set, values
            // becomes [2, 5, 7] and index ends at 3.
            for (int i = 1; i <= 9; ++i) {
                if (level.command.isSet(i)) {
                    pieceBag.values[pieceBag.index++] = i;
                }
            }
            pending = 0;

            // clear slot groups
            for (int i = 0; i < slots.length; ++i) {
                slots[i].reset();
            }

            // clear cells
            int[][] levelData = level.grid;
            for (int col = 0; col < cells.length; ++col) {
                for (int row = 0; row < cells[col].length; ++row) {
                    BoardCell cell = cells[col][row];
                    cell.ready = false;
                    cell.filled = false;
                    cell.timer.counter = 0;
                    // The piece is detached from the cell before it goes back to the pool, so the
                    // cell holds no reference to a pooled ball.
                    Bubble old = cell.piece;
                    cell.setPiece(null);
                    if (old != null) {
                        Pools.free(old);
                    }
                    cell.behavior = null;
                    // A restarted level must not keep the last level's scenery kinds.
                    cell.kind = 0;
                    cell.visited = false;
                    cell.timer.ids.clear();
                    cell.blocked = false;
                }
            }
            // clear() also removes gridView, so it is re-added first to stay beneath every cell.
            boardGroup.clear();
            boardGroup.addActor(gridView);

            // re-add cells and slot groups in drawing order
            for (int col = cells[0].length - 1; col >= 0; --col) {
                for (int row = 0; row < cells.length; ++row) {
                    cells[row][col].remove();
                    boardGroup.addActor(cells[row][col]);
                }
                boardGroup.addActor(slots[col]);
            }

            // place tiles and bubbles from the level data
            for (int row = 0; row < levelData.length; ++row) {
                for (int col = 0; col < 12; ++col) {
                    BoardCell cell = cells[row + 1][col];
                    int rawBits = levelData[row][col];

                    // Bit 15 set means empty, bits 8–14 hold the cell kind, bits 4–7 the ball
                    // colour and bits 0–3 the ball kind. For example, 0x0312 gives a filled cell
                    // of kind 3 holding a kind-2 ball of colour 1, which gets an ExitSequence.
                    cell.filled = ((rawBits & 0x8000) >> 15) == 0;
                    if (cell.filled) {
                        cell.setKind((rawBits & 0x7F00) >> 8);

                        int type = levelData[row][col] & 0xF;
                        if (type != 0) {
                            Bubble ball = Pools.get(Bubble.class).obtain();
                            int bits = levelData[row][col];
                            int kind = bits & 0xF;
                            ball.colour = (bits & 0xF0) >> 4;
                            ball.kind = kind;
                            ball.animation = kind == 2 ? new ExitSequence(ball) : null;
                            ball.setParent(cells[row + 1][col]);
                            // A kind-1 ball with colour 0 gets a mode-0 entry so the value applied
                            // after the shuffle reaches it.
                            if (ball.kind == 1 && ball.colour == 0) {
                                pieceBag.entries[pieceBag.size] = Pools.obtain(ActionBuffer.ActionEntry.class);
                                ActionBuffer.ActionEntry entry = pieceBag.entries[pieceBag.size];
                                entry.mode = 0;
                                entry.owner = ball;
                                pieceBag.size++;
                            }
                            if (ball.kind == 1) {
                                ++pending;
                            }
                        }
                    }
                }
            }
            // Only type-0 containers are handled. The casts require the cell at [minValue +
            // 1][maxValue] to hold a CannonEffect behaviour, or a ClassCastException is thrown.
            for (LevelTile container : level.settings) {
                if (container.getType() != 0) {
                    continue;
                }
                TileGroup slotContainer = (TileGroup) container;
                CannonEffect trayImpl = (CannonEffect) cells[slotContainer.minValue + 1][slotContainer.maxValue].behavior;
                trayImpl.slots.clear();
                trayImpl.slots.addAll(slotContainer.values);
                pending += trayImpl.slots.size;
                for (int i = 0; i < trayImpl.slots.size; i++) {
                    int value = (Integer) trayImpl.slots.get(i);
                    // Slot values use the same low-byte layout as grid words; each kind-1,
                    // colour-0 slot gets a mode-1 entry that records its slot index.
                    if ((value & 0xF) == 1 && (value & 0xF0) >> 4 == 0) {
                        pieceBag.entries[pieceBag.size] = Pools.obtain(ActionBuffer.ActionEntry.class);
                        ActionBuffer.ActionEntry entry = pieceBag.entries[pieceBag.size];
                        entry.mode = 1;
                        entry.piece = trayImpl;
                        entry.slot = i;
                        pieceBag.size++;
                    }
                }
            }
        }

        // seeded shuffle, then one value for every group of three entries
        this.rng.setSeed(seed);
        ArrayUtils.shuffleArrayWith(pieceBag.entries, pieceBag.size, rng);
        ArrayUtils.shuffleArrayWith(pieceBag.values, pieceBag.index, rng);
        pieceBag.cursor = 0;
        pieceBag.passes = pieceBag.context.cursor;
        // Every three consecutive shuffled entries receive one shared value. While passes remain,
        // values are taken in shuffled order and each wrap uses up one pass. For example, with
        // values [2, 5, 7], one pass and 12 entries, the groups get 2, 5 and 7, and the fourth
        // group gets a random pick.
        for (int i = 0; i < pieceBag.size; i += 3) {
            int value;
            if (pieceBag.passes > 0) {
                value = pieceBag.values[pieceBag.cursor++];
                if (pieceBag.cursor >= pieceBag.index) {
                    pieceBag.passes--;
                    pieceBag.cursor = 0;
                }
            } else {
                // nextInt(index) picks any position from 0 to index − 1.
                value = pieceBag.values[rng.nextInt(pieceBag.index - 1 + 1)];
            }
            pieceBag.entries[i].apply(value);
            pieceBag.entries[i + 1].apply(value);
            pieceBag.entries[i + 2].apply(value);
        }
        pieceBag.clear();

        // Every filled cell at second index 0 is marked blocked.
        for (int row = 0; row < cells.length; ++row) {
            BoardCell cell = cells[row][0];
            if (cell.filled) {
                cell.blocked = true;
            }
        }
        // Ends at the highest second index that has a filled cell, or at −1 when none is filled;
        // the thresholds below use it.
        int topRow = 11;
        for (; topRow >= 0; --topRow) {
            boolean extit = false;
            for (int row = 0; row < cells.length; ++row) {
                BoardCell cell = cells[row][topRow];
                if (cell.filled) {
                    extit = true;
                    break;
                }
            }
            if (extit) {
                break;
            }
        }
        // Which cells get these kinds depends only on which nearby cells are filled and on topRow;
        // for example, topRow 5 passes all three topRow checks.
        if (cells[1][1].filled || cells[1][2].filled || cells[1][3].filled || cells[1][4].filled) {
            cells[0][1].setKind(15);
        } else {
            cells[1][1].setKind(15);
        }
        if (cells[1][7].filled || cells[1][8].filled || cells[1][9].filled) {
            if (topRow < 7) {
                cells[1][7].setKind(29);
            }
            cells[0][8].setKind(28);
        } else {
            cells[1][8].setKind(28);
        }
        cells[cells.length - 1][1].setKind(16);
        cells[cells.length - 1][6].setKind(19);
        cells[cells.length - 1][8].setKind(20);
        cells[2][cells[0].length - 1].setKind(17);
        if (topRow < 6) {
            cells[4][6].setKind(27);
        }
        if (topRow < 8) {
            cells[3][8].setKind(26);
            cells[5][8].setKind(25);
        }

        float worldWidth = Display.worldWidth;
        // Bottom-centre at x 240 and y 10, the same fixed width the constructor uses; layout later
        // overrides this.
        tray.setPosition(480 / 2.0F, 10f, Align.bottom);

        tray.controller.reset();
        tray.blockList.nodes.clear();
        // Each occupied tray slot is detached, returned to the pool and nulled, so no pooled ball
        // stays referenced.
        for (int i = 0; i < tray.blocks.length; ++i) {
            if (tray.blocks[i] != null) {
                tray.blocks[i].removeFromGroup();
                Pools.free(tray.blocks[i]);
                tray.blocks[i] = null;
            }
        }

        statusBar.setPosition(tray.getX(), tray.getY() - 54.0F);

        // Recomputes the ready state now that every cell's filled flag has been set.
        refreshCells();
    }

    /**
     * Example: with contentHeight 800 and a tray 200 high, extraHeight = 800 − 516 − 200 = 84 and
     * gap = max(75, 28) = 75. The tray bottom goes to marginY + 4.5, and the grid starts 75 above
     * the tray's top.
     */
    public void layout(float marginX, float marginY, float contentWidth, float contentHeight) {
        boardGroup.setPosition(0, 0);
        fenceGroup.clear();
        roadGroup.clear();

        float trayHeight = tray.getHeight();
        float boardHeight = cells[0].length * 54.0F - (cells[0].length - 1) * 12.0F;
        float extraHeight = contentHeight - boardHeight - trayHeight;
        float gap = Math.max(75.0F, extraHeight / 3.0F);
        float fxCenter = contentWidth / 2.0F + marginX;

        tray.setPosition(fxCenter, marginY + (extraHeight - gap) / 2.0F, Align.bottom);
        statusBar.setPosition(tray.slots[0].getX() + tray.getX(), tray.getY());
        gridY = tray.getTop() + gap;
        // Centres the 540-wide grid on fxCenter.
        gridX = fxCenter - cells.length * 54.0F / 2.0F;
        for (int i = 0; i < cells.length; ++i) {
            for (int j = 0; j < cells[i].length; ++j) {
                cells[i][j].setPosition(
                    i * 54.0F + gridX,
                    j * 42.0F + gridY
                );
            }
        }

        // layout background
        float columnSize = 54.0F;
        // Whole 54 columns covering the content plus one, plus 80. For example, contentWidth 480
        // gives (8 + 1)·54 + 80 = 566, and columnCount = 10.
        float fenceWidth = ((int) contentWidth / 54 + 1) * columnSize + 80.0F;
        float fenceHeight = contentHeight + 20f;
        float fenceX = fxCenter - fenceWidth / 2.0F;
        // The top edge of the grid; the row of full tiles added below sits on it.
        float boardExtraHeight = cells[0][cells[0].length - 1].getY() + 54.0F;
        float fenceY = marginY - 10f + fenceHeight - boardExtraHeight;
        float tileSize = columnSize;
        int columnCount = (int) (fenceWidth / 54.0F);

        for (int col = 0; col < columnCount; ++col) {
            Image image = new Image(BubbleRegions.full);

            image.setSize(tileSize, tileSize);
            image.setPosition(col * columnSize + fenceX, boardExtraHeight);
            fenceGroup.addActor(image);
        }

        float ninepatchWidth = fenceWidth + 4f;

        NinePatchGroup wib = new NinePatchGroup(GameRegions.atlas.createPatch("grass_fence_top"), ninepatchWidth, 0f);
        NinePatchGroup rightGrass = new NinePatchGroup(GameRegions.atlas.createPatch("bg_grass"), ninepatchWidth, fenceY - 0f - wib.getHeight() / 2);

        // The fence-top patch sits at the grid's top edge and the grass strip starts just above
        // it, overlapping by 3.
        rightGrass.setPosition(fenceX - 2, wib.getHeight() + boardExtraHeight - 3);
        fenceGroup.addActor(rightGrass);
        wib.setPosition(fenceX - 2, boardExtraHeight);
        fenceGroup.addActor(wib);

        rightGrass = new NinePatchGroup(GameRegions.atlas.createPatch("bg_grass"), fenceWidth, tray.getY() - marginY + 40F);
        rightGrass.setPosition(fenceX, marginY - 40F);
        fenceGroup.addActor(rightGrass);

        float fenceRight = fenceX + fenceWidth;
        // Each side strip reaches 4 past the grid edge, then grows by 54 for every unfilled cell
        // at second index 0 counted in from that end. The corner image goes on the last unfilled
        // cell of the scan, so the scan must find an unfilled cell before a filled one.
        float leftWidth = cells[0][0].getX() - fenceX + 4f;
        float rightWidth = fenceRight - (cells[cells.length - 1][0].getX() + 54.0F) + 4f;
        int rightHeight = 0;
        for (; rightHeight < cells.length; ++rightHeight) {
            if (!cells[rightHeight][0].filled) {
                leftWidth += 54.0F;
            } else {
                break;
            }
        }

        Image image = new Image(GameRegions.atlas.findRegion("bottom_right grass"));
        image.setSize(54.0F, 54.0F);
        image.setPosition(cells[rightHeight - 1][0].getX(), cells[rightHeight - 1][0].getY());
        roadGroup.addActor(image);

        for (rightHeight = cells.length; --rightHeight >= 0;) {
            if (!cells[rightHeight][0].filled) {
                rightWidth += 54.0F;
            } else {
                break;
            }
        }

        image = new Image(GameRegions.atlas.findRegion("bottom_left grass"));
        image.setSize(54.0F, 54.0F);
        image.setPosition(cells[rightHeight + 1][0].getX(), cells[rightHeight + 1][0].getY());
        roadGroup.addActor(image);

        // Runs from the tray's top up to 12 above the bottom cell's y.
        float sideHeight = cells[0][0].getY() + 12f - tray.getTop();
        NinePatchGroup leftSide = new NinePatchGroup(GameRegions.atlas.createPatch("grass_near_road_flip"), leftWidth, sideHeight);
        NinePatchGroup rightSide = new NinePatchGroup(GameRegions.atlas.createPatch("grass_near_road"), rightWidth, sideHeight);

        leftSide.setPosition(fenceX, tray.getTop());
        rightSide.setPosition(fenceRight, tray.getTop(), Align.bottom | Align.right);

        fenceGroup.addActor(leftSide);
        fenceGroup.addActor(rightSide);

        image = new Image(GameRegions.atlas.findRegion("traffic_light"));
        image.setSize(20f, 75f);
        image.setPosition(tray.indicator.getX(Align.right) + tray.getX() - 8f, rightSide.getY() + 14f, Align.bottom);
        roadGroup.addActor(image);

        // Adds whole columns of full tiles, with a down edge over the bottom tile, stepping right
        // by 54 until fenceX passes the grid's left x. The next loop mirrors this from the right
        // edge, stepping left.
        while (fenceX <= cells[0][0].getX()) {
            for (int col = 0; col < cells[0].length; ++col) {
                Image ninepatch = new Image(BubbleRegions.full);

                ninepatch.setSize(54.0F, 54.0F);
                ninepatch.setPosition(fenceX, cells[0][col].getY());
                fenceGroup.addActor(ninepatch);
                if (col == 0) {
                    Image edge = new Image(BubbleRegions.down);
                    edge.setSize(54.0F, 54.0F);
                    edge.setPosition(ninepatch.getX(), ninepatch.getY());
                    fenceGroup.addActor(edge);
                }
            }
            fenceX += 54.0F;
        }
        float boardRight = cells[cells.length - 1][0].getX() + 54.0F;
        while (fenceRight >= boardRight) {
            for (int col = 0; col < cells[0].length; ++col) {
                Image ninepatch = new Image(BubbleRegions.full);

                ninepatch.setSize(54.0F, 54.0F);
                ninepatch.setPosition(fenceRight, cells[0][col].getY(), Align.bottom | Align.right);
                fenceGroup.addActor(ninepatch);
                if (col == 0) {
                    Image edge = new Image(BubbleRegions.down);
                    edge.setSize(54.0F, 54.0F);
                    edge.setPosition(ninepatch.getX(), ninepatch.getY());
                    fenceGroup.addActor(edge);
                }
            }
            fenceRight -= 54.0F;
        }

        fenceGroup.setSize(fenceWidth, fenceHeight);
        roadGroup.setSize(fenceWidth, fenceHeight);
    }

    /**
     * A flood from the cell at second index 0 of every first index: each queued cell is polled,
     * its pooled entry is freed and its four neighbours are offered to recycle, until the queue is
     * empty.
     */
    public void refreshCells() {
        for (int col = 0; col < cells.length; ++col) {
            for (int row = 0; row < cells[col].length; ++row) {
                cells[col][row].ready = false;
            }
        }

        // start from the first cell of every column
        for (int col = 0; col < cells.length; ++col) {
            fillQueue.recycle(cells[col][0]);
        }

        // visit the neighbours of every queued cell
        while (fillQueue.pool.size > 0) {
            ParticleRecycler.PoolEntry entry = (ParticleRecycler.PoolEntry) fillQueue.pool.poll();
            BoardCell check = entry.item;
            Pools.free(entry);

            fillQueue.recycle(check.getUpNeighbor());
            fillQueue.recycle(check.getDownNeighbor());
            fillQueue.recycle(check.getLeftNeighbor());
            fillQueue.recycle(check.getRightNeighbor());
        }

        // update ready state
        for (int col = 0; col < cells.length; ++col) {
            // updateReady runs over every cell twice, first in ascending and then in descending
            // index order.
            for (int row = 0; row < cells[col].length; ++row) {
                cells[col][row].updateReady();
            }
        }
        for (int col = cells.length; --col >= 0;) {
            for (int row = cells[col].length; --row >= 0;) {
                cells[col][row].updateReady();
            }
        }
    }

    /**
     * The more-parking booster: the cars that last parked in the tray move out to the holding row,
     * three at most, and their moves leave the move list.
     */
    public void addParkingSlot() {
        // Moves at most three cars and stops early once findFreeBlock returns null. Each car
        // leaves the block list before the spawner takes it.
        for (int i = 0; i < 3; i++) {
            Bubble car = tray.findFreeBlock();
            if (car == null) {
                return;
            }
            tray.blockList.removeBlocks(car);
            statusBar.insertButton(car);
        }
    }

    // ═════════════════════════ ball placement ═════════════════════════
    /** Moves a ball from its cell onto the tray and notifies the neighbouring cells. */
    public void onBallArrived(Bubble ball) {
        // Captured before the ball is detached, so the neighbour notifications below still use its
        // original cell.
        BoardCell slot = ball.parent;

        if (!slot.isActive()) {
            return;
        }

        // Counted for every arrival from an active cell, even when the tray is already complete.
        ++GameStats.movesUsed;

        if (!tray.isComplete()) {
            PathBuilder path = Pools.obtain(PathBuilder.class);
            path.owner = ball.parent;

            ball.setParent(null);
            ball.addFlag(2);

            int slotIndex = tray.findDropIndex(ball);
            Color color = Palette.primary;

            // insert at slotIndex, shifting the tail right
            for (int i = 29; i > slotIndex; --i) {
                Bubble temp = tray.blocks[i];
                tray.blocks[i] = tray.blocks[i - 1];
                tray.blocks[i - 1] = temp;
            }

            tray.blocks[slotIndex] = ball;
            ball.applyColorSkin();
            tray.controller.placeAt(slotIndex, path.owner);
            BlockList.Node item = Pools.obtain(BlockList.Node.class);
            item.block = ball;
            item.payload = path;
            tray.blockList.nodes.add(item);
            // When the controller slot already has entries, the ball stays on the board, offset by
            // its cell's position. It goes into the slot group of the head entry's cell, or into a
            // new one-ball group when that cell was visited. Otherwise it moves into the tray
            // container.
            if (((Piece[]) tray.controller.slots)[slotIndex].entries.size > 0) {
                BoardCell start = ((Piece.Entry) ((Piece[]) tray.controller.slots)[slotIndex].entries.head).piece;
                float offX = path.owner.getX(), offY = path.owner.getY();
                if (!path.owner.visited) {
                    ball.setPosition(ball.x + offX, ball.y + offY);
                    BoardStage.getInstance().slots[start.row].balls.addChild(ball);
                } else {
                    ball.setPosition(ball.x + offX, ball.y + offY);
                    ActorGroup<Bubble> group = new ActorGroup<>(new Array<>(true, 1, Bubble.class));
                    group.addChild(ball);
                    path.owner.getParent().addActor(group);
                }
            } else {
                // Converts to tray-local coordinates: cell position plus ball offset minus tray
                // position.
                float localX = path.owner.getX() + ball.x - tray.getX();
                float localY = path.owner.getY() + ball.y - tray.getY();

                ball.removeFromGroup();
                tray.blockContainer.addChild(ball);
                ball.anchor = tray;
                ball.setPosition(localX, localY);

                Runnable cb = getInstance().onFinish;
                if (cb != null) {
                    cb.run();
                }
            }
            int heck = SceneConstants.INITIAL_INDEX;
        }
        // When the tray is complete no node is added, so this is the path of the most recent
        // earlier move.
        PathBuilder path = tray.blockList.nodes.tail.payload;

        // All four neighbours receive the same path.
        BoardCell.notifyListener(slot.getRightNeighbor(), path);
        BoardCell.notifyListener(slot.getLeftNeighbor(), path);
        BoardCell.notifyListener(slot.getUpNeighbor(), path);
        BoardCell.notifyListener(slot.getDownNeighbor(), path);
    }
}
