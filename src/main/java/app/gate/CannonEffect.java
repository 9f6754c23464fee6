/*
 * A garage cell that stores pieces in a packed queue and sends them one at a time to its tower
 * cell. The constructor chooses the sprite, the shadow, the tower neighbour and the label height
 * from the cell kind (2 and 3 face sideways, 5 faces front, 4 faces back). update() launches a
 * Bubble from slots.get(count) when the tower is free, then moves it each frame until it lands on
 * the tower. onTrigger() packs the flying projectile and the tower's piece back into the queue.
 * count and slots are shared by both paths, and the label shows slots.size - count.
 */
package app.gate;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import labels.PanelRenderer;
import util.ActionUtil;
import app.effects.BoardCell;
import app.effects.Bubble;
import app.effects.CarActor;
import app.effects.Content;
import app.effects.BlockList;
import app.render.assets.GameRegions;
import app.scene.BaseAction;
import app.scene.Node;
import game.core.Haptics;
import game.core.LabelFactory;
import app.game2.GameData;
import app.game2.Palette;

public final class CannonEffect extends Effect implements Content {
    public BoardCell tower;
    public TextureRegion region;
    public TextureAtlas.AtlasRegion flashRegion;
    public float offsetY;
    public Bubble projectile;
    /**
     * Each entry packs one piece into a byte; for example colour 3 and kind 2 give 3 << 4 | 2 =
     * 50.
     */
    public Array<Integer> slots;
    /**
     * Index of the next slot to launch; slots below it have already gone out, so the label shows
     * slots.size - count as remaining.
     */
    public int count;
    /**
     * Set by onHit; the next landing clears it and reports the ball to the board, and onTrigger
     * clears it without a report.
     */
    public boolean waiting = false;
    public PanelRenderer label;
    /**
     * Id reserved on the tower's timer at launch, released either on landing or when onTrigger
     * pulls the projectile back.
     */
    public int emitterId;

    public CannonEffect(BoardCell target) {
        super(target, 1);
        switch (target.kind) {
            case 2:
                region = GameRegions.garageSide;
                flashRegion = GameRegions.garageSideShadow;
                this.tower = target.getLeftNeighbor();
                this.offsetY = 34;
                break;
            case 3:
                region = GameRegions.garageSideFlipped;
                flashRegion = GameRegions.garageSideShadowFlipped;
                this.tower = target.getRightNeighbor();
                this.offsetY = 34;
                break;
            case 5:
                region = GameRegions.garage;
                flashRegion = GameRegions.garageShadow;
                this.tower = target.getDownNeighbor();
                this.offsetY = 37.2f;
                break;
            case 4:
                region = GameRegions.garageBack;
                flashRegion = GameRegions.garageBackShadow;
                this.tower = target.getUpNeighbor();
                this.offsetY = 37.2f;
                break;
        }

        slots = new Array<>();
        count = 0;

        label = LabelFactory.createScaledLabel("88", GameData.get("cannon_count"), Palette.primary, "game_BATCH_GROUP");
        float x = target.getX();
        // update() places the label over the garage every frame; this is its first place.
        label.setPosition(x + 27f, target.getY() + 27f, Align.center);
        ((BoardCell) this.target).board.slots[((BoardCell) this.target).row].addActor(label);
    }

    @Override
    public void onTrigger() {
        if (projectile != null) {
            // No launch can happen while projectile is set, so count - 1 is exactly the slot this
            // projectile was read from, and writing it back restores the queue.
            tower.timer.release(emitterId);
            waiting = false;
            int index = count - 1;
            count = index;
            // low nibble holds the type, high nibble the variant
            slots.set(index, projectile.colour << 4 & 0xf0 | projectile.kind & 0xf);
            projectile.setParent(null);
            Pools.free(projectile);
            projectile = null;
        }

        // A piece already on the tower is packed into the slot before that; with count 3, a
        // projectile in flight and a piece on the tower, slots 2 and 1 are rewritten and count
        // ends at 1.
        if (tower.hasPiece()) {
            Bubble piece = tower.piece;
            int index = count - 1;
            count = index;
            slots.set(index, piece.kind & 0xf | piece.colour << 4 & 0xf0);
            piece.setParent(null);
            Pools.free(piece);
        }
    }

    @Override
    public void update(float delta) {
        // A launch needs four things: no projectile in flight, at least one unlaunched slot, an
        // empty tower, and a tower effect that is absent or not blocking.
        if (projectile == null && count < slots.size && !tower.hasPiece()) {
            Effect towerEffect = tower.behavior;
            if (towerEffect == null || !towerEffect.isBlocking()) {
                (projectile = Pools.get(Bubble.class).obtain()).setScale(0.5f);
                Node node = projectile;
                BaseAction scaleAction = actions.ActionUtil.scaleAction(1, 1, 1.75f, null);
                scaleAction.setTarget(node);
                node.actions.add(scaleAction);
                Bubble bubble = projectile;
                // This unpacks the slot written by onTrigger; 50 gives kind 2 and colour 3. Only
                // kind 2 gets an ExitSequence animation.
                int type = slots.get(count) & 0xf;
                bubble.colour = (slots.get(count) & 0xf0) >> 4;
                bubble.kind = type;
                if (type != 2) {
                    bubble.animation = null;
                } else {
                    bubble.animation = new ExitSequence(bubble);
                }
                // The projectile becomes a child of the garage cell at local (0, 0), so the
                // movement below is measured from the garage.
                projectile.setParent((BoardCell) target);
                count++;
                projectile.setPosition(0, 0);
                projectile.applyColorSkin();
                CarActor badge = projectile.badge;
                if (badge != null) {
                    badge.onStep((BoardCell) target, tower);
                }
                projectile.updateActions(1);
                // The id reserved here is released again on landing or in onTrigger.
                emitterId = tower.timer.nextId();
                ((BoardCell) target).board.refreshCells();

                // Registers this cannon with the last node of the tray's block list, if the list
                // has one.
                BlockList.Node trayNode = ((BoardCell) target).board.tray.blockList.nodes.tail;
                if (trayNode != null) {
                    trayNode.payload.add(this);
                }

                label.setText(slots.size - count);
                label.pack();
                label.setPosition(((BoardCell) target).getX() + 27f, ((BoardCell) target).getY() + offsetY, Align.center);
                // Returning here skips the movement step in the launch frame, so the label is
                // refreshed above instead of at the bottom.
                return;
            }
        }

        if (projectile != null) {
            projectile.updateActions(delta);

            // The target is the tower's offset from the garage, since the projectile's position is
            // local to the garage.
            float targetX = this.tower.getX() - ((BoardCell) target).getX();
            float targetY = this.tower.getY() - ((BoardCell) target).getY();

            // Movement is 135 units per second on each axis whose offset is nonzero; for a tower
            // one cell to the left at delta 1/60, x changes by -2.25 per frame.
            float speed = 9 * 15f;
            float xo = this.tower.getX() - ((BoardCell) target).getX();
            float yo = this.tower.getY() - ((BoardCell) target).getY();

            float dirX = (xo != 0 ? (xo > 0 ? speed : -speed) : 0) * delta;
            float dirY = (yo != 0 ? (yo > 0 ? speed : -speed) : 0) * delta;

            projectile.setPosition(projectile.x + dirX, projectile.y + dirY);

            // clamp so the projectile does not overshoot the tower
            if ((dirX > 0 && projectile.x > targetX) || (dirX < 0 && projectile.x < targetX)) {
                if (projectile.x != targetX) {
                    projectile.x = targetX;
                }
            }
            if ((dirY > 0 && projectile.y > targetY) || (dirY < 0 && projectile.y < targetY)) {
                if (projectile.y != targetY) {
                    projectile.y = targetY;
                }
            }

            // The projectile arrives once it is within 1 unit of the target on both axes.
            if (MathUtils.isZero(projectile.y - targetY, 1) && MathUtils.isZero(projectile.x - targetX, 1)) {
                CarActor badge = projectile.badge;
                // A projectile with no badge counts as facing front and lands at once.
                int turnState = badge != null ? badge.turnState : 0;
                // It lands only when its badge faces front and is not turning. Otherwise the badge
                // is told to turn, and the check repeats on later frames while the projectile
                // waits at the target. On landing the projectile is re-parented to the tower at
                // (0, 0).
                if (turnState == 0 && (badge == null || !badge.turning)) {
                    projectile.setPosition(0, 0);
                    projectile.clearBadge();
                    tower.timer.release(emitterId);
                    projectile.setParent(tower);
                    ((BoardCell) this.target).board.refreshCells();
                    if (waiting) {
                        waiting = false;
                        ((BoardCell) this.target).board.onBallArrived(projectile);
                    }
                    projectile = null;
                } else if (turnState != 0 && !badge.turning && badge != null) {
                    badge.turnToFront();
                }
            }
        }

        // Label height is offsetY above the garage: 34 for side garages and 37.2 for front and
        // back.
        label.setText(slots.size - count);
        label.pack();
        label.setPosition(((BoardCell) target).getX() + 27f, ((BoardCell) target).getY() + offsetY, Align.center);
    }

    @Override
    public void draw2(Batch batch, float parentAlpha) {
        batch.draw(region, ((BoardCell) target).getX(), ((BoardCell) target).getY(), 54, 54);
    }

    @Override
    public void drawOverlay(Batch batch) {
        batch.draw(flashRegion, ((BoardCell) target).getX(), ((BoardCell) target).getY(), 54, 30);
    }

    /**
     * Busy only while a projectile is in flight; canRetarget returns the same value.
     */
    @Override
    public boolean isBusy() {
        return projectile != null;
    }

    @Override
    public boolean canRetarget() {
        return isBusy();
    }

    @Override
    public void onHit() {
        // Marks the next landing so that board.onBallArrived runs for it.
        waiting = true;
        Haptics.vibrate(30);
    }

    @Override
    public boolean isLinked() {
        return true;
    }

    @Override
    public boolean isBlocking() {
        return true;
    }
}
