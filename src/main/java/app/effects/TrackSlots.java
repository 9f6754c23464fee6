/*
 * Keeps up to 30 pooled movers at fixed slot indices and moves the actors they point to on every
 * frame. The slots array lines up index for index with an array on the owner (the board's blocks,
 * the spawner's buttons or the emitter's slots.items), so compact moves both together and
 * releaseEmpty frees a mover whose owner entry has become null. Each update first does
 * housekeeping in a fixed order: free orphaned movers, rebuild the queue from the occupied slots,
 * flag laggards, then close gaps. It then walks the queue and moves each actor. For the board
 * kind, placeAt inserts a mover and finds a grid path by breadth-first search to a bottom-row
 * cell; update follows that path before dropping the block into its slot.
 */
package app.effects;

import app.tween.BlockAction;
import app.tween.SequenceAction;
import app.scene.Node;
import app.pool.ArrayEntry;
import app.pool.ArrayQueue;
import app.game2.Palette;
import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.BSpline;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import app.game.state.ResetState;
import game.particles.ParticleEmitter;
import game.ui.BallSpawner;
import game.ui.LevelSlot;
import pooled.PooledFrame;
import actions.ActionUtil;

/**
 * Holds up to 30 movers, one per slot index, for one of three owners picked by the constructor;
 * kind selects which array type slots holds and how owner is cast (0 = GameBoard with Piece slots,
 * 1 = BallSpawner with LevelSlot slots, 2 = ParticleEmitter with Frame slots).
 */
public final class TrackSlots {
    /**
     * Set once by the constructor and never changed. Every method switches on it, and the casts of
     * slots and owner inside each branch hold only while it matches the array type that
     * constructor created.
     */
    public final int kind;
    /**
     * Its per-slot array must keep the same index order as slots: compact swaps entries in both,
     * and releaseEmpty reads it to decide which movers to free.
     */
    public final Actor owner;
    /**
     * Index 0 to 29, with null meaning a free slot. It is declared with the common ArrayEntry type
     * but created with a concrete element type, so the array casts in each branch succeed only for
     * the matching kind.
     */
    public final ArrayEntry[] slots;
    /**
     * Rebuilt from scratch by collectAll on each update, so its order is ascending slot index at
     * the moment it was built. flagLagging and the movement loop in update walk it through the
     * next links.
     */
    public final ArrayQueue queue;

    /**
     * Kind 0: slots is created as Piece[], which the kind-0 branches and placeAt cast back to. The
     * board's blocks array is the owner-side array kept aligned with it.
     */
    public TrackSlots(GameBoard bubbleContainer) {
        kind = 0;
        Color palette = Palette.base;
        slots = new Piece[30];
        queue = new ArrayQueue<>();
        owner = bubbleContainer;
    }

    /**
     * Kind 1: the slots array is created as LevelSlot[], and later methods cast it back to that type.
     */
    public TrackSlots(BallSpawner handle) {
        kind = 1;
        Color palette = Palette.base;
        slots = new LevelSlot[30];
        queue = new ArrayQueue<>();
        owner = handle;
    }

    /**
     * Kind 2: slots is created as ResetState[], which the default branches cast back to. The
     * owner's slots.items array is the one compact keeps in step with it.
     */
    public TrackSlots(ParticleEmitter effectLayer) {
        kind = 2;
        Color palette = Palette.base;
        slots = new ResetState[30];
        queue = new ArrayQueue<>();
        owner = effectLayer;
    }

    // Marks every entry behind a settled one that has not yet reached its slot.
    public final void flagLagging() {
        switch (kind) {
            case 0: {
                // A cell with flag 2 counts as settled. For each settled entry, the inner loop
                // scans the following entries and stops at the next settled one, so each stretch
                // between settled entries is scanned once.
                for (Piece piece = (Piece) queue.head; piece != null; piece = (Piece) piece.next) {
                    if (piece.cell.hasAllFlags(2)) {
                        for (Piece later = (Piece) piece.next; later != null && !later.cell.hasAllFlags(2);
                                later = (Piece) later.next) {
                            Bubble bubble = later.cell;
                            // time holds the slot's target x. A cell still left of it gets flag 4,
                            // which update treats as permission to move. For example, a cell at x
                            // 100 with target 154 is flagged, while a cell at x 160 is not.
                            if (bubble.x < later.time) {
                                bubble.addFlag(4);
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                // Same scan as for the board kind, but it reads the button actor and compares
                // against slotX instead of time.
                for (LevelSlot ball = (LevelSlot) queue.head; ball != null; ball = (LevelSlot) ball.next) {
                    if (ball.button.hasAllFlags(2)) {
                        for (LevelSlot later = (LevelSlot) ball.next; later != null && !later.button.hasAllFlags(2);
                                later = (LevelSlot) later.next) {
                            Bubble bubble = later.button;
                            if (bubble.x < later.slotX) {
                                bubble.addFlag(4);
                            }
                        }
                    }
                }
                return;
            }
            default:
                if ((ResetState) queue.head != null) {
                    throw null;
                }
                return;
        }
    }

    /**
     * Produces a queue of the occupied slots in ascending index and skips nulls, so a tracker with
     * no entries leaves the queue empty.
     */
    public final void collectAll() {
        switch (kind) {
            case 0: {
                // Clearing first means each entry is linked at most once, even though the same
                // entries were already in the queue from the previous frame.
                queue.clear();
                Color palette = Palette.base;
                for (int i = 0; i < 30; i++) {
                    Piece piece = ((Piece[]) slots)[i];
                    if (piece != null) {
                        queue.add(piece);
                    }
                }
                return;
            }
            case 1: {
                queue.clear();
                Color palette = Palette.base;
                for (int i = 0; i < 30; i++) {
                    LevelSlot ball = ((LevelSlot[]) slots)[i];
                    if (ball != null) {
                        queue.add(ball);
                    }
                }
                return;
            }
            default: {
                queue.clear();
                Color palette = Palette.base;
                for (int i = 0; i < 30; i++) {
                    ResetState frame = ((ResetState[]) slots)[i];
                    if (frame != null) {
                        queue.add(frame);
                    }
                }
                return;
            }
        }
    }

    // Moves every occupied slot down into the first free slot before it.
    public final void compact() {
        switch (kind) {
            case 0: {
                Color palette = Palette.base;
                // The loop stops before the last index because slot 29 has no later slot to pull
                // an entry from.
                for (int i = 0; i < 29; i++) {
                    if (((Piece[]) slots)[i] == null) {
                        int next = i + 1;
                        // Finds the nearest occupied slot after the gap. If the search reaches 30,
                        // every later slot is empty and nothing remains to shift. For example,
                        // with A, empty, empty, B, the loop moves B into index 1, then finds no
                        // entry after index 2 and returns.
                        while (next < 30 && ((Piece[]) slots)[next] == null) {
                            next++;
                        }
                        if (next == 30) {
                            return;
                        }
                        GameBoard board = (GameBoard) owner;
                        Bubble[] blocks = board.blocks;
                        Bubble moved = blocks[next];
                        // The owner's blocks are swapped in step so that blocks[i] still belongs
                        // to pieces[i]. releaseEmpty and placeAt read the two arrays by the same
                        // index.
                        Bubble previous = blocks[i];
                        blocks[i] = moved;
                        blocks[next] = previous;
                        Piece[] pieces = (Piece[]) slots;
                        pieces[i] = pieces[next];
                        pieces[next] = null;
                        // The new target x is the slot's x minus 27, the same offset placeAt and
                        // swapSlots use. For example, a slot x of 200 gives a time of 173.
                        pieces[i].time = board.getSlotX(i) - 27.0F;
                        // Unless the cell is settled (flag 2), flag 4 is swapped for flag 8. Flag
                        // 8 makes update ease the cell toward its new target instead of moving it
                        // along a path.
                        if (!moved.hasAllFlags(2)) {
                            moved.removeFlag(4);
                            moved.addFlag(8);
                        }
                    }
                }
                return;
            }
            case 1: {
                Color palette = Palette.base;
                for (int i = 0; i < 29; i++) {
                    if (((LevelSlot[]) slots)[i] == null) {
                        int next = i + 1;
                        while (next < 30 && ((LevelSlot[]) slots)[next] == null) {
                            next++;
                        }
                        if (next == 30) {
                            return;
                        }
                        BallSpawner spawner = (BallSpawner) owner;
                        Bubble[] bubbles = spawner.buttons;
                        Bubble moved = bubbles[next];
                        Bubble previous = bubbles[i];
                        bubbles[i] = moved;
                        bubbles[next] = previous;
                        LevelSlot[] balls = (LevelSlot[]) slots;
                        balls[i] = balls[next];
                        balls[next] = null;
                        // Same compaction as the board kind, using the spawner's buttons array and
                        // slotX.
                        balls[i].slotX = spawner.slotX(i) - 27.0F;
                        if (!moved.hasAllFlags(2)) {
                            moved.removeFlag(4);
                            moved.addFlag(8);
                        }
                    }
                }
                return;
            }
            default: {
                Color palette = Palette.base;
                for (int i = 0; i < 29; i++) {
                    if (((ResetState[]) slots)[i] == null) {
                        int next = i + 1;
                        while (next < 30 && ((ResetState[]) slots)[next] == null) {
                            next++;
                        }
                        if (next == 30) {
                            return;
                        }
                        // The emitter's item array is swapped in the same way. Each node's index
                        // field is rewritten to the position it now holds, so it keeps matching
                        // where the node sits.
                        Object[] items = ((ParticleEmitter) owner).slots.items;
                        PooledFrame moved = ((PooledFrame[]) items)[next];
                        Node[] actors = (Node[]) items;
                        Node first = actors[i];
                        if (first != null) {
                            first.index = next;
                        }
                        Node second = actors[next];
                        if (second != null) {
                            second.index = i;
                        }
                        actors[i] = second;
                        actors[next] = first;
                        ResetState[] frames = (ResetState[]) slots;
                        frames[i] = frames[next];
                        frames[next] = null;
                        // Done with bit arithmetic. If bit 2 is clear, bit 4 is cleared and bit 8
                        // is set. For example, flags 4 become 8, while flags 6 are left as they
                        // are because bit 2 is set.
                        int flags = moved.flags;
                        if ((flags & 2) != 2) {
                            moved.flags = flags & ~4 | 8;
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Used only for the board kind. It inserts a mover at slot i for board.blocks[i] and, when
     * cell is non-null, plans that block's route from cell. The swap loop runs from index 29 down
     * to i+1, so entries at i to 28 shift up one place and the old slot-29 entry ends up at index
     * i. For example, with i = 2, the old entry at index 2 moves to 3 and the old index-29 entry
     * lands at 2. A mover already sitting at i is reused; otherwise a new one is taken from the
     * pool.
     */
    public final void placeAt(int i, BoardCell cell) {
        Color palette = Palette.base;
        for (int slot = 29; slot > i; slot--) {
            swapSlots(slot - 1, slot);
        }
        Piece[] pieces = (Piece[]) slots;
        if (pieces[i] == null) {
            pieces[i] = Pools.obtain(Piece.class);
        }
        Piece piece = ((Piece[]) slots)[i];
        GameBoard board = (GameBoard) owner;
        piece.cell = board.blocks[i];
        piece.owner = board;
        piece.time = ((GameBoard) owner).getSlotX(i) - 27.0F;
        // With a null cell the mover is not moving and has no route, so update only eases it when
        // flags ask for that.
        piece.moving = cell != null;
        piece.visible = cell != null && cell.visited;
        piece.source = cell;
        if (cell != null) {
            if (Board.instance == null) {
                Board.instance = new Board();
            }
            Board pathBoard = Board.instance;
            ArrayQueue entries = piece.entries;
            BoardCell[][] stageCells = BoardStage.getInstance().cells;
            // Every grid cell gets no predecessor and a distance of 10000, which the exit search
            // below treats as unreached.
            for (int column = 0; column < pathBoard.cells.length; column++) {
                for (int row = 0; row < pathBoard.cells[column].length; row++) {
                    BoardCell stageCell = stageCells[column][row];
                    Board.GridCell gridCell = pathBoard.cells[column][row];
                    gridCell.piece = null;
                    gridCell.distance = 10000;
                }
            }
            // Pending entries left in the path board's queue go back to the pool, and the head,
            // tail and size are zeroed so the search starts from an empty queue.
            ArrayQueue pending = pathBoard.queue;
            while (pending.head != null) {
                Pools.free(pending.poll());
            }
            pending.head = null;
            pending.tail = null;
            pending.size = 0;
            BoardStage.getInstance();
            // Seeds the search at the start cell with distance 0 and no predecessor.
            pathBoard.assignDistance(cell, 0, null);
            // Breadth-first search over the four neighbours of each reached cell.
            while (pathBoard.queue.size > 0) {
                Piece.Entry entry = (Piece.Entry) pathBoard.queue.poll();
                BoardCell entryCell = entry.piece;
                int column = entryCell.column;
                int row = entryCell.row;
                // The four neighbours are passed as plain column and row offsets, including
                // indices outside the grid, such as column -1 at the left edge; relax receives
                // them as they are.
                pathBoard.relax(entry, column + 1, row);
                pathBoard.relax(entry, column - 1, row);
                pathBoard.relax(entry, column, row + 1);
                pathBoard.relax(entry, column, row - 1);
            }
            // Pick the nearest reachable cell in the bottom row.
            BoardCell[][] bottomCells = BoardStage.getInstance().cells;
            BoardCell exit = null;
            for (int column = 0; column < bottomCells.length; column++) {
                BoardCell candidate = bottomCells[column][0];
                if (candidate.blocked) {
                    Board.GridCell[][] grid = pathBoard.cells;
                    if (exit == null ? grid[candidate.column][candidate.row].distance < 10000
                            : grid[exit.column][exit.row].distance > grid[candidate.column][candidate.row].distance) {
                        exit = candidate;
                    }
                }
            }
            // Walk back from the exit to the start, prepending each step.
            for (BoardCell step = exit; step != cell && step != null;
                    step = pathBoard.cells[step.column][step.row].piece) {
                Piece.Entry entry = (Piece.Entry) Pools.get(Piece.Entry.class).obtain();
                entry.piece = step;
                ArrayEntry oldHead = entries.head;
                entry.next = oldHead;
                entry.prev = null;
                entry.list = entries;
                entries.head = entry;
                if (oldHead == null) {
                    entries.tail = entry;
                } else {
                    oldHead.prev = entry;
                }
                entries.size++;
            }
            // The badge is told about the first move, from the source cell to the first route
            // cell, before any movement happens.
            ArrayEntry first = piece.entries.head;
            if (first != null) {
                Bubble bubble = piece.cell;
                BoardCell source = piece.source;
                BoardCell nextCell = ((Piece.Entry) first).piece;
                CarActor badge = bubble.badge;
                if (badge != null) {
                    badge.onStep(source, nextCell);
                }
            }
            // Control points are cell positions offset by 27 on both axes. The start point is
            // added twice, followed by each route cell and finally a point 54 below the last one.
            Array<Vector2> points = new Array<>(Vector2.class);
            Vector2 start = new Vector2(cell.getX() + 27.0F, cell.getY() + 27.0F);
            points.add(start);
            points.add(start);
            for (Piece.Entry entry = (Piece.Entry) piece.entries.head; entry != null;
                    entry = (Piece.Entry) entry.next) {
                points.add(new Vector2(entry.piece.getX() + 27.0F, entry.piece.getY() + 27.0F));
            }
            // startOffset serves as the spline parameter in update and starts at its beginning.
            piece.startOffset = 0.0F;
            // At least one route cell is needed. With exactly one, the points are start, start,
            // cell and the point below it: four points, giving one cubic span. Without a route,
            // pathSpline stays null and update falls back to the step-by-step and drop logic.
            if (points.size >= 3) {
                piece.pathSpline = new BSpline<>();
                points.add(new Vector2(points.peek().x, points.peek().y - 54.0F));
                piece.pathSpline.set(points.toArray(), 3, false);
                return;
            }
            piece.pathSpline = null;
        }
    }

    /**
     * Swaps two slots and retargets each moved entry to its new slot x. Any kind other than 0 is
     * treated as LevelSlot, so this must not be called for the Frame kind.
     */
    public final void swapSlots(int i, int i6) {
        switch (kind) {
            case 0: {
                // Either side may be null, in which case the null simply moves to the other index.
                // Only a non-null mover gets its time recomputed from its new slot.
                Piece[] pieces = (Piece[]) slots;
                Piece piece3 = pieces[i];
                Piece piece6 = pieces[i6];
                pieces[i] = piece6;
                if (piece6 != null) {
                    // owner and cell are assigned their own values, so time is the only field this
                    // swap changes on the mover.
                    piece6.owner = piece6.owner;
                    piece6.cell = piece6.cell;
                    pieces[i].time = ((GameBoard) owner).getSlotX(i) - 27.0F;
                }
                pieces[i6] = piece3;
                if (piece3 != null) {
                    piece3.owner = piece3.owner;
                    piece3.cell = piece3.cell;
                    pieces[i6].time = ((GameBoard) owner).getSlotX(i6) - 27.0F;
                }
                return;
            }
            default: {
                LevelSlot[] balls = (LevelSlot[]) slots;
                LevelSlot ball3 = balls[i];
                LevelSlot ball6 = balls[i6];
                balls[i] = ball6;
                if (ball6 != null) {
                    ball6.slotGroup = ball6.slotGroup;
                    ball6.button = ball6.button;
                    balls[i].slotX = ((BallSpawner) owner).slotX(i) - 27.0F;
                }
                balls[i6] = ball3;
                if (ball3 != null) {
                    ball3.slotGroup = ball3.slotGroup;
                    ball3.button = ball3.button;
                    balls[i6].slotX = ((BallSpawner) owner).slotX(i6) - 27.0F;
                }
                return;
            }
        }
    }

    /**
     * Frees each mover whose owner-side entry at the same index is null and clears that slot.
     * update runs it first, so these movers never reach collectAll.
     */
    public final void releaseEmpty() {
        switch (kind) {
            case 0: {
                Color palette = Palette.base;
                for (int i = 0; i < 30; i++) {
                    if (((GameBoard) owner).blocks[i] == null) {
                        Piece piece = ((Piece[]) slots)[i];
                        if (piece != null) {
                            Pools.free(piece);
                            slots[i] = null;
                        }
                    }
                }
                return;
            }
            case 1: {
                Color palette = Palette.base;
                for (int i = 0; i < 30; i++) {
                    if (((BallSpawner) owner).buttons[i] == null) {
                        LevelSlot ball = ((LevelSlot[]) slots)[i];
                        if (ball != null) {
                            Pools.free(ball);
                            slots[i] = null;
                        }
                    }
                }
                return;
            }
            default: {
                Color palette = Palette.base;
                for (int i = 0; i < 30; i++) {
                    if (((PooledFrame[]) ((ParticleEmitter) owner).slots.items)[i] == null) {
                        ResetState frame = ((ResetState[]) slots)[i];
                        if (frame != null) {
                            Pools.free(frame);
                            slots[i] = null;
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Scans all 30 slots, so every slot whose mover points at the bubble is cleared and freed, not
     * just the first. Each slot is set to null before its mover goes back to the pool. The queue
     * is left alone here; collectAll rebuilds it on the next update.
     */
    public final void removeItem(Bubble bubble) {
        switch (kind) {
            case 0: {
                Piece[] pieces = (Piece[]) slots;
                for (int i = 0; i < pieces.length; i++) {
                    Piece piece = pieces[i];
                    if (piece != null && piece.cell == bubble) {
                        pieces[i] = null;
                        Pools.free(piece);
                    }
                }
                return;
            }
            default: {
                LevelSlot[] balls = (LevelSlot[]) slots;
                for (int i = 0; i < balls.length; i++) {
                    LevelSlot ball = balls[i];
                    if (ball != null && ball.button == bubble) {
                        balls[i] = null;
                        Pools.free(ball);
                    }
                }
                return;
            }
        }
    }

    /**
     * Any kind other than 0 casts the slots to LevelSlot[].
     */
    public final void reset() {
        switch (kind) {
            case 0: {
                // Empties the queue and returns every mover to the pool, leaving all slots null.
                // The owner's arrays are not touched.
                queue.clear();
                Piece[] pieces = (Piece[]) slots;
                for (int i = 0; i < pieces.length; i++) {
                    Piece piece = pieces[i];
                    if (piece != null) {
                        Pools.free(piece);
                        slots[i] = null;
                    }
                }
                return;
            }
            default: {
                queue.clear();
                LevelSlot[] balls = (LevelSlot[]) slots;
                for (int i = 0; i < balls.length; i++) {
                    LevelSlot ball = balls[i];
                    if (ball != null) {
                        Pools.free(ball);
                        slots[i] = null;
                    }
                }
                return;
            }
        }
    }

    /**
     * Runs once per frame. Housekeeping comes first: orphaned movers are freed before the queue is
     * rebuilt, and compact runs after flagLagging so that flags 4 already set can be swapped for
     * flag 8. The queue is built before compaction, so it lists the same movers even though their
     * indices may change. For the board kind, each moving piece then goes through route following,
     * either on the spline or cell by cell, and then through the drop into its slot.
     */
    public final void update(float delta) {
        switch (kind) {
            case 0: {
                releaseEmpty();
                collectAll();
                flagLagging();
                compact();
                for (Piece piece = (Piece) queue.head; piece != null; piece = (Piece) piece.next) {
                    // break step leaves this labelled block for the current piece, which also
                    // skips the flag-8 easing at its end for that frame.
                    step: {
                        if (piece.moving) {
                            // minSpeed acts as the current speed. It grows by 280 per second times
                            // delta and is capped at maxSpeed. For example, a delta of 0.016 adds
                            // 4.48.
                            piece.minSpeed = Math.min(280.0F * delta + piece.minSpeed, piece.maxSpeed);
                            // A moving piece only advances while its cell carries flag 4 or flag
                            // 2.
                            if (piece.cell.hasFlag(4) || piece.cell.hasFlag(2)) {
                                BSpline<Vector2> path = piece.pathSpline;
                                if (path != null) {
                                    CarActor badge = piece.cell.badge;
                                    // A turning badge holds the piece still for this frame.
                                    if (badge != null && badge.turning) {
                                        break step;
                                    }
                                    // A parameter past 1 means the spline has been fully
                                    // travelled.
                                    if (piece.startOffset > 1.0F) {
                                        // Path finished: hand the block back to the board.
                                        ArrayQueue entries = piece.entries;
                                        while (entries.head != null) {
                                            Pools.free(entries.poll());
                                        }
                                        entries.head = null;
                                        entries.tail = null;
                                        entries.size = 0;
                                        piece.pathSpline = null;
                                        // The cell position is converted into owner-local
                                        // coordinates before reparenting, so the block stays where
                                        // it is while it moves into the board's block container.
                                        float localX = piece.cell.x - piece.owner.getX();
                                        float localY = piece.cell.y - piece.owner.getY();
                                        piece.cell.removeFromGroup();
                                        GameBoard board = piece.owner;
                                        Bubble bubble = piece.cell;
                                        board.blockContainer.addChild(bubble);
                                        bubble.anchor = board;
                                        piece.cell.setPosition(localX, localY);
                                        Runnable onFinish = BoardStage.getInstance().onFinish;
                                        if (onFinish != null) {
                                            onFinish.run();
                                        }
                                        // With pathSpline now null and the route list emptied, the
                                        // next frame drops into the slot-drop branch.
                                        piece.startOffset = 0.0F;
                                    } else {
                                        Vector2 position = new Vector2();
                                        Vector2 tangent = new Vector2();
                                        piece.pathSpline.valueAt(position, piece.startOffset);
                                        // The spline gives a point offset by 27, so subtracting 27
                                        // turns it back into the actor's position.
                                        piece.cell.setPosition(position.x - 27.0F, position.y - 27.0F);
                                        if (!piece.visible) {
                                            piece.cell.removeFromGroup();
                                            BoardStage stage = BoardStage.getInstance();
                                            Node actor = piece.cell;
                                            // Hidden pieces are moved into the slot group for the
                                            // row under them on every frame. The row is (y − gridY
                                            // + 27) / 42, truncated. For example, y − gridY = 57
                                            // gives 84 / 42 = 2.
                                            int row = (int) ((actor.y - stage.gridY + 27.0F) / 42.0F);
                                            SlotGroup slotGroup = BoardStage.getInstance().slots[row];
                                            Bubble bubble = piece.cell;
                                            slotGroup.balls.addChild(bubble);
                                        }
                                        piece.pathSpline.derivativeAt(tangent, piece.startOffset);
                                        float progress = piece.startOffset;
                                        // Dividing speed × delta by spanCount and by the tangent
                                        // length turns a distance into a parameter step. For
                                        // example, speed 300, delta 0.02, 3 spans and a tangent
                                        // length of 200 give 6 / 3 / 200 = 0.01.
                                        piece.startOffset = piece.minSpeed * delta / piece.pathSpline.spanCount
                                                / tangent.len() + progress;
                                        // The tangent's angle minus 270, wrapped into the range 0
                                        // to 360, so a tangent pointing straight down gives 0 and
                                        // one pointing right (0°) gives 90.
                                        float angle = tangent.angleDeg() - 270.0F;
                                        if (angle < 0.0F) {
                                            angle += 360.0F;
                                        }
                                        CarActor heading = piece.cell.badge;
                                        if (heading != null) {
                                            heading.updateHeading(angle);
                                        }
                                        piece.cell.setRotation(angle, true);
                                        piece.cell.addPuff();
                                        // endOffset holds the previous frame's angle. A spark is
                                        // added when the badge has a pending turn or the heading
                                        // changed by more than 0.001 degrees.
                                        if (heading != null && heading.turnPending
                                                || !MathUtils.isZero(piece.endOffset - angle, 0.001F)) {
                                            piece.cell.addSpark();
                                        }
                                        piece.endOffset = angle;
                                    }
                                } else {
                                    ArrayQueue entries = piece.entries;
                                    if (entries.size > 0) {
                                        // Step straight towards the next cell of the path.
                                        piece.startOffset += delta;
                                        CarActor badge = piece.cell.badge;
                                        if (badge != null && badge.turning) {
                                            break step;
                                        }
                                        Actor target = ((Piece.Entry) entries.head).piece;
                                        float targetX = target.getX();
                                        float targetY = target.getY();
                                        float dx = target.getX() - piece.source.getX();
                                        float dy = target.getY() - piece.source.getY();
                                        // Each axis moves at full speed in the direction of the
                                        // sign of the source-to-target difference, and does not
                                        // move when the source and target line up on that axis.
                                        // Diagonal steps therefore move at full speed on both
                                        // axes.
                                        float stepX = (dx != 0.0F ? dx > 0.0F ? piece.minSpeed : -piece.minSpeed : 0.0F)
                                                * delta;
                                        float stepY = (dy != 0.0F ? dy > 0.0F ? piece.minSpeed : -piece.minSpeed : 0.0F)
                                                * delta;
                                        Node actor = piece.cell;
                                        actor.setPosition(actor.x + stepX, actor.y + stepY);
                                        // An overshoot on either axis is clamped back to the
                                        // target coordinate.
                                        if (stepX > 0.0F && piece.cell.x > targetX || stepX < 0.0F && piece.cell.x < targetX) {
                                            Node snapped = piece.cell;
                                            if (snapped.x != targetX) {
                                                snapped.x = targetX;
                                            }
                                        }
                                        if (stepY > 0.0F && piece.cell.y > targetY || stepY < 0.0F && piece.cell.y < targetY) {
                                            Node snapped = piece.cell;
                                            if (snapped.y != targetY) {
                                                snapped.y = targetY;
                                            }
                                        }
                                        // Arrival means being within 1 on both axes. The head
                                        // route entry is removed and its cell becomes the new
                                        // source.
                                        if (MathUtils.isZero(piece.cell.y - targetY, 1.0F)
                                                && MathUtils.isZero(piece.cell.x - targetX, 1.0F)) {
                                            BoardCell reached = piece.source = ((Piece.Entry) piece.entries.poll()).piece;
                                            ArrayEntry nextEntry = piece.entries.head;
                                            if (nextEntry != null) {
                                                Bubble bubble = piece.cell;
                                                BoardCell nextCell = ((Piece.Entry) nextEntry).piece;
                                                CarActor stepBadge = bubble.badge;
                                                if (stepBadge != null) {
                                                    stepBadge.onStep(reached, nextCell);
                                                }
                                                // A hidden piece is reparented into the slot group
                                                // of the next cell's row, and startOffset restarts.
                                                if (!piece.visible) {
                                                    piece.cell.removeFromGroup();
                                                    SlotGroup slotGroup = BoardStage.getInstance().slots[((Piece.Entry) piece.entries.head).piece.row];
                                                    Bubble moved = piece.cell;
                                                    slotGroup.balls.addChild(moved);
                                                    piece.startOffset = 0.0F;
                                                }
                                            } else {
                                                // The last route cell was reached, so the block is
                                                // handed back to the board in the same way as at the
                                                // end of a spline.
                                                float localX = piece.cell.x - piece.owner.getX();
                                                float localY = piece.cell.y - piece.owner.getY();
                                                piece.cell.removeFromGroup();
                                                GameBoard board = piece.owner;
                                                Bubble bubble = piece.cell;
                                                board.blockContainer.addChild(bubble);
                                                bubble.anchor = board;
                                                piece.cell.setPosition(localX, localY);
                                                Runnable onFinish = BoardStage.getInstance().onFinish;
                                                if (onFinish != null) {
                                                    onFinish.run();
                                                }
                                            }
                                        }
                                    } else {
                                        // No path left: drop the block into its slot.
                                        float slotY = piece.owner.getSlotY() - 27.0F;
                                        // The drop path is built only once per drop; active guards
                                        // against rebuilding it. The turn height lies three
                                        // quarters of the way from slotY to the current y. For
                                        // example, y 400 and slotY 100 give 325. The six points
                                        // (current position twice, down to the turn height, across
                                        // to the slot x, down to the slot, then 54 below it) make
                                        // a cubic spline with three spans.
                                        if (!piece.active) {
                                            piece.progress = (piece.cell.y - slotY) * 3.0F / 4.0F + slotY;
                                            piece.active = true;
                                            Array<Vector2> points = new Array<>(Vector2.class);
                                            Node actor = piece.cell;
                                            Vector2 first = new Vector2(actor.x + 27.0F, actor.y + 27.0F);
                                            Node again = piece.cell;
                                            Vector2 second = new Vector2(again.x + 27.0F, again.y + 27.0F);
                                            Vector2 turnStart = new Vector2(piece.cell.x + 27.0F, piece.progress);
                                            Vector2 turnEnd = new Vector2(piece.time + 27.0F, piece.progress);
                                            Vector2 slotPoint = new Vector2(piece.time + 27.0F, slotY + 27.0F);
                                            Vector2 below = new Vector2(piece.time + 27.0F, slotY - 54.0F);
                                            points.add(first, second, turnStart);
                                            points.add(turnEnd, slotPoint, below);
                                            piece.startOffset = 0.0F;
                                            piece.altPathSpline = new BSpline<>(points.toArray(), 3, false);
                                        }
                                        float progress = piece.startOffset;
                                        // Runs at a fixed step of 1/120 second. maxSpeed becomes
                                        // 2500, and speed grows by 12.5 per step, which is 1500
                                        // per second squared.
                                        if (progress < 1.0F) {
                                            piece.maxSpeed = 2500.0F;
                                            piece.elapsed += delta;
                                            // Fixed steps of 1/120 s.
                                            while (piece.elapsed > 0.008333334F) {
                                                piece.minSpeed = Math.min(piece.minSpeed + 12.500001F, piece.maxSpeed);
                                                Vector2 position = new Vector2();
                                                Vector2 tangent = new Vector2();
                                                piece.altPathSpline.valueAt(position, piece.startOffset);
                                                piece.cell.setPosition(position.x - 27.0F, position.y - 27.0F);
                                                piece.altPathSpline.derivativeAt(tangent, piece.startOffset);
                                                float previous = piece.startOffset;
                                                // The parameter is clamped to the range 0 to 1, so
                                                // once the end is reached it sits at exactly 1.
                                                piece.startOffset = MathUtils.clamp(piece.minSpeed * 0.008333334F
                                                        / piece.altPathSpline.spanCount / tangent.len() + previous, 0.0F, 1.0F);
                                                float angle = tangent.angleDeg() - 270.0F;
                                                if (angle < 0.0F) {
                                                    angle += 360.0F;
                                                }
                                                CarActor heading = piece.cell.badge;
                                                if (heading != null) {
                                                    heading.updateHeading(angle);
                                                }
                                                piece.cell.setRotation(angle, true);
                                                piece.cell.addPuff();
                                                if (heading != null && heading.turnPending
                                                        || !MathUtils.isZero(piece.endOffset - angle, 0.1F)) {
                                                    piece.cell.addSpark();
                                                }
                                                piece.endOffset = angle;
                                                // Leftover time carries over to the next frame. For
                                                // example, an elapsed time of 0.02 runs two steps
                                                // and keeps about 0.0033.
                                                piece.elapsed -= 0.008333334F;
                                            }
                                            // When the cell first drops below slot y + 27, locked
                                            // stops this from repeating. The cell gets flag 1 and
                                            // a bounce: scale to 1.4 over 0.1 second, back to 1
                                            // over 0.05 second with fade, then a run action.
                                            if (piece.cell.y < piece.owner.getSlotY() + 27.0F && !piece.locked) {
                                                piece.locked = true;
                                                piece.cell.addFlag(1);
                                                Node actor = piece.cell;
                                                BlockAction bounce = new SequenceAction(ActionUtil.scaleTo(1.4F, 1.4F, 0.1F, null),
                                                        ActionUtil.scaleTo(1.0F, 1.0F, 0.05F, Interpolation.fade),
                                                        ActionUtil.run(new m0_2(24)));
                                                bounce.setActor(actor);
                                                actor.actions.add(bounce);
                                            }
                                        } else if (progress > 0.99F) {
                                            // Ends the drop. The badge is stopped and cleared,
                                            // rotation is reset, elapsed is zeroed and y is
                                            // snapped to the resting height; x is not changed
                                            // here.
                                            piece.moving = false;
                                            CarActor badge = piece.cell.badge;
                                            if (badge != null) {
                                                badge.stop();
                                            }
                                            piece.cell.setRotation(0.0F, false);
                                            piece.cell.clearBadge();
                                            piece.elapsed = 0.0F;
                                            Node actor = piece.cell;
                                            float restY = piece.owner.getSlotY() - 27.0F;
                                            if (actor.y != restY) {
                                                actor.y = restY;
                                            }
                                        } else if (!MathUtils.isZero(piece.cell.x - piece.time, 0.0F)) {
                                            float targetX = piece.time;
                                            Node actor = piece.cell;
                                            float currentX = actor.x;
                                            float dx = targetX - currentX;
                                            float stepX = (dx != 0.0F ? dx > 0.0F ? piece.minSpeed : -piece.minSpeed : 0.0F)
                                                    * delta;
                                            actor.setPosition(currentX + stepX, actor.y);
                                            if (stepX > 0.0F && piece.cell.x >= targetX || stepX < 0.0F && piece.cell.x <= targetX) {
                                                Bubble bubble = piece.cell;
                                                if (bubble.x != targetX) {
                                                    bubble.x = targetX;
                                                }
                                                CarActor badge = bubble.badge;
                                                if (badge != null) {
                                                    badge.stop();
                                                }
                                            }
                                        } else {
                                            Node actor = piece.cell;
                                            float offsetX = actor.x - piece.time;
                                            // The sum of the y and x offsets is tested rather than
                                            // each offset on its own. For example, offsets of 0.6
                                            // and 0.3 give 0.9, which counts as settled.
                                            if (MathUtils.isZero(actor.y - slotY + offsetX, 1.0F)) {
                                                piece.cell.setRotation(0.0F, false);
                                                piece.cell.setPosition(piece.time, slotY);
                                                // 6 is the bit values 2 and 4 together, passed in a
                                                // single call.
                                                piece.cell.removeFlag(6);
                                                piece.moving = false;
                                                piece.cell.clearBadge();
                                            } else {
                                                Node falling = piece.cell;
                                                float currentY = falling.y;
                                                float dy = slotY - currentY;
                                                float stepY = (dy != 0.0F ? dy > 0.0F ? piece.minSpeed : -piece.minSpeed : 0.0F)
                                                        * delta;
                                                falling.setPosition(falling.x, currentY + stepY);
                                                if (stepY > 0.0F && piece.cell.y >= slotY || stepY <= 0.0F && piece.cell.y < slotY) {
                                                    Node snapped = piece.cell;
                                                    if (snapped.y != slotY) {
                                                        snapped.y = slotY;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (piece.cell.hasFlag(4) || piece.cell.hasFlag(2)) {
                            // Not moving but flagged: the cell eases 20% of the remaining distance
                            // toward (time, slotY) each frame. For example, 100 away becomes 80
                            // after one frame.
                            float slotY = piece.owner.getSlotY() - 27.0F;
                            Node actor = piece.cell;
                            actor.setPosition(MathUtils.lerp(actor.x, piece.time, 0.2F), MathUtils.lerp(piece.cell.y, slotY, 0.2F));
                            Node moved = piece.cell;
                            float offsetX = moved.x - piece.time;
                            if (MathUtils.isZero(moved.y - slotY + offsetX, 1.0F)) {
                                piece.cell.setPosition(piece.time, slotY);
                                piece.cell.removeFlag(6);
                                piece.cell.clearBadge();
                            }
                        }
                        // Flag 8 is set by compact. It uses the same 20% easing toward the new
                        // slot and is cleared once the combined offset is within 1. It also
                        // applies to moving pieces unless break step skipped it.
                        if (piece.cell.hasFlag(8)) {
                            float slotY = piece.owner.getSlotY() - 27.0F;
                            Node actor = piece.cell;
                            actor.setPosition(MathUtils.lerp(actor.x, piece.time, 0.2F), MathUtils.lerp(piece.cell.y, slotY, 0.2F));
                            Node moved = piece.cell;
                            float offsetX = moved.x - piece.time;
                            if (MathUtils.isZero(moved.y - slotY + offsetX, 1.0F)) {
                                piece.cell.setPosition(piece.time, slotY);
                                piece.cell.removeFlag(8);
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                releaseEmpty();
                collectAll();
                flagLagging();
                compact();
                for (LevelSlot ball = (LevelSlot) queue.head; ball != null; ball = (LevelSlot) ball.next) {
                    // Spawner buttons rest at y 0 rather than at an owner slot y. Otherwise they
                    // use the same two easing rules as the board kind, with slotX as the x target.
                    if (ball.button.hasFlag(4) || ball.button.hasFlag(2)) {
                        Node actor = ball.button;
                        actor.setPosition(MathUtils.lerp(actor.x, ball.slotX, 0.2F), MathUtils.lerp(ball.button.y, 0.0F, 0.2F));
                        Node moved = ball.button;
                        float offsetX = moved.x - ball.slotX;
                        if (MathUtils.isZero(moved.y - 0.0F + offsetX, 1.0F)) {
                            ball.button.setPosition(ball.slotX, 0.0F);
                            ball.button.removeFlag(6);
                            ball.button.clearBadge();
                        }
                    }
                    if (ball.button.hasFlag(8)) {
                        Node actor = ball.button;
                        actor.setPosition(MathUtils.lerp(actor.x, ball.slotX, 0.2F), MathUtils.lerp(ball.button.y, 0.0F, 0.2F));
                        Node moved = ball.button;
                        float offsetX = moved.x - ball.slotX;
                        if (MathUtils.isZero(moved.y - 0.0F + offsetX, 1.0F)) {
                            ball.button.setPosition(ball.slotX, 0.0F);
                            ball.button.removeFlag(8);
                        }
                    }
                }
                return;
            }
            default:
                // Runs the same four housekeeping steps as the other kinds, in the same order.
                releaseEmpty();
                collectAll();
                flagLagging();
                compact();
                if ((ResetState) queue.head != null) {
                    throw null;
                }
                return;
        }
    }
}
