/*
 * Lays out a track with a centred row of parking slots and runs the matching logic over a 30-entry
 * block array. Each frame act scans that array for runs of three same-coloured blocks that lack
 * flag 94 and have no group yet, merges them into pooled BlockGroups and unlinks them from
 * blockList. It then releases each group's blocks one per speed interval, giving each block an
 * explosion effect and a BlockMoveAction, and pools the group once every block is out.
 * findDropIndex, findFreeBlock and isComplete read the same array and flags.
 */
package app.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.VelnedexParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import app.render.assets.GameRegions;
import app.render.assets.ParticlePools;
import app.ui.widgets.NinePatchGroup;
import app.scene.ActorGroup;
import app.scene.BaseAction;
import app.particles.ParticleGroup;
import app.game2.GameData;
import game.core.AppServices;
import game.core.Display;
import game.core.EventTracker;
import game.core.Haptics;

public final class GameBoard extends Group {

    public TrackSlots controller;
    public NinePatchGroup indicator;
    public Image[] slots;
    public ActorGroup<Bubble> blockContainer;

    public BlockGroups groups;

    public BlockList blockList;

    public Bubble[] blocks;
    public int[] counts;

    public GameBoard() {
        float trackingWidth;

        int slotCount, spacing;
        if (AppServices.game instanceof GameData) {
            trackingWidth = Display.getWidth() + 54f + 80f;
            slotCount = GameData.instance().getSlotCount();
            spacing = GameData.getSettings().hasBonus ? 1 : 5;
        }
        else {
            // Outside GameData the row falls back to 7 slots spaced 5 apart.
            trackingWidth = Display.getWidth() + 54f + 80f;
            slotCount = 7;
            spacing = 5;
        }
        // Centres the slot row, whose width is slotCount times 54 plus the gaps between slots;
        // with 7 slots and spacing 5 the row is 378 + 30 = 408 wide, so viewX = trackingWidth / 2
        // - 204.
        float viewX = trackingWidth / 2f - ((slotCount - 1) * spacing + 54f * slotCount) / 2f;

        slots = new Image[slotCount];
        NinePatch patch = GameRegions.atlas.createPatch("road_strip");
        NinePatchGroup strip = new NinePatchGroup(patch, trackingWidth, 0f);
        setSize(strip.getWidth(), strip.getHeight() + 140);

        addActor(strip);

        // Each mark is markWid wide and followed by an equal gap, so markEvery is one mark plus
        // one gap; with spacing 5 that is 118 and 236, and markCount is how many whole periods
        // fit, truncated.
        float markWid = spacing * 2 + 108f;
        float markEvery = markWid * 2f;
        int markCount = (int) (getWidth() / markEvery);
        // The first mark starts (markCount - 1) * markWid left of the centre.
        float startX = getWidth() / 2f - markCount * markWid + markWid;
        for (int p = 0; p < markCount; p++) {
            NinePatchGroup mark = new NinePatchGroup(patch, markWid, 0f);
            mark.setPosition(startX, strip.getHeight() + 70f, Align.left);
            addActor(mark);
            startX += markEvery;
        }

        // With Align.left the x is the slot's left edge and the y is its vertical centre, 35 below
        // the board's top.
        float slotAvailingY = getHeight() - 35f;

        TextureAtlas.AtlasRegion region = GameRegions.atlas.findRegion("parking_slot");

        for (int i = 0; i < slots.length; i++) {
            slots[i] = new Image(region);
            slots[i].setSize(54f, 54f);
            slots[i].setPosition(viewX + (54f + spacing) * i, slotAvailingY, Align.left);
            addActor(slots[i]);
        }

        indicator = new NinePatchGroup(patch, 8.0F, 130.0F);
        indicator.setPosition((viewX + 40f) / 2f + 20f, strip.getHeight() + 70f, Align.center);
        addActor(indicator);

        addActor(blockContainer = new ActorGroup<>(new Array<>(true, 10, Bubble.class)));

        controller = new TrackSlots(this);

        groups = new BlockGroups(this);
        blockList = new BlockList();

        // The board holds 30 positions that act, findDropIndex and isComplete index directly;
        // counts has one cell per colour from 1 to 9, because isComplete indexes it by colour - 1.
        blocks = new Bubble[30];
        counts = new int[9];
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        controller.update(delta);

        /// group runs of three same-coloured blocks
        BlockGroups p = groups;

        for (int i = 0; i < 30; i++) {
            Bubble block = p.board.blocks[i];
            // Blocks that already belong to a group or carry flag 94 never start a run.
            if (block == null || block.hasFlag(94) || block.state != null) continue;

            int base = block.colour;
            int cur = 1;
            // The look-ahead covers at most two entries, so cur ends at 3 at most.
            for (int j = i + 1; j < Math.min(i + 3, 30); j++) {
                Bubble before = p.board.blocks[j];
                if (before == null && cur <= 3) {
                    // an empty slot ends the run; the scan resumes after it
                    i = j;
                    break;
                }
                if (before != null && base == before.colour
                        && !before.hasFlag(94) && before.state == null) {
                    cur++;
                }
            }
            // Only a full run of three goes on to grouping.
            if (cur < 3) continue;
            // The first block opens a pooled group and leaves blockList, so findFreeBlock no
            // longer offers it.
            if (block.state == null) {
                block.state = Pools.obtain(BlockGroup.class);
                block.state.blocks.add(block);
                p.board.blockList.removeBlocks(block);
            }
            // Each later block in the run either brings its existing group, whose members all move
            // into the first block's group, or joins that group directly and leaves blockList.
            for (int j = 1; j < cur; j++) {
                Bubble before = p.board.blocks[i + j];
                if (before.state != null) {
                    BlockGroup group = before.state;
                    BlockGroup fresh = block.state;
                    for (int off = 0; off < group.blocks.size; off++) {
                        Bubble bk = group.blocks.get(off);
                        bk.state = fresh;
                        fresh.blocks.add(bk);
                    }

                    // Members are copied before the old group is freed, because freeing resets it
                    // and clears its block list; before.state still points to the old group here,
                    // so removeValue finds it by identity.
                    Pools.free(group);
                    p.groups.removeValue(before.state, true);
                }
                else {
                    block.state.blocks.add(before);
                    p.board.blockList.removeBlocks(before);
                }
                before.state = block.state;
            }
            p.groups.add(block.state);
        }

        /// update block groups
        for (int i = p.groups.size - 1; i >= 0; i--) {
            BlockGroup group = p.groups.get(i);
            // On a group's first visit, every member gets flag 16 and one more energy, index and
            // elapsed restart at zero, and event 28 is tracked.
            if (!group.finished) {
                group.finished = true;
                group.index = 0;
                group.elapsed = 0f;
                for (int off = 0; off < group.blocks.size; off++) {
                    Bubble block = group.blocks.get(off);
                    block.addFlag(16);
                    block.energy++;
                }
                EventTracker.track(28);
            }

            group.elapsed += delta;
            // One block is released per speed seconds of elapsed time: with speed 0.06 and elapsed
            // 0.13, indices 0, 1 and 2 pass (0, 0.06 and 0.12 are all at most 0.13), so several
            // can go out in one frame.
            while (group.index * group.speed <= group.elapsed) {
                if (group.index >= group.blocks.size) break;
                Bubble block = group.blocks.get(group.index);

                block.velocityY += 30f;
                block.velocityX += 30f;
                Haptics.vibrate(20);

                // Each released block gets its own particle holder, centred on the block (27 is
                // half of its 54 size), added to the parent of the block's group and set to run
                // RemoveTask after 2 seconds.
                ParticleGroup parent = new ParticleGroup();
                VelnedexParticleEffectPool.PooledEffect effect = ParticlePools.matchExplosionPool.obtain();
                effect.reset();
                effect.setEmittersCleanUpBlendFunction(false);
                parent.effects.add(effect);

                parent.setPosition(block.x + 27f, block.y + 27f, Align.center);
                block.group.getParent().addActor(parent);
                parent.addAction(Actions.delay(2f, Actions.run(new RemoveTask(parent, 0))));

                ParticleGroup finalParent = parent;
                // The move action polls this holder and sends the block off once the effect is
                // over.
                BaseAction action = new BlockMoveAction(group, finalParent, block);
                action.setActor(block);
                block.actions.add(action);

                group.index++;
            }

            // A group is dropped from the active list and pooled once all of its blocks have been
            // released.
            if (group.index >= group.blocks.size) {
                p.groups.removeIndex(i);
                Pools.free(group);
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        float a = batch.getPackedColor();
        batch.setColor(getColor());
        batch.setPackedColor(a);
        super.draw(batch, parentAlpha);
    }

    /**
     * Returns the position where a block of this colour should go: just after a same-coloured run
     * shorter than three, otherwise one past the last occupied position, or 0 on an empty board.
     * Blocks with flag 16 don't count toward a run, and empty entries inside the look-ahead don't
     * stop it; e.g. red, red, blue at positions 0 to 2 gives 2 for a red block.
     */
    public int findDropIndex(Bubble block) {
        for (int i = 0; i < 30; ) {
            Bubble last = blocks[i];
            if (last != null && !last.hasAllFlags(16) && last.colour == block.colour) {
                int rs = 1;
                for (int j = i + 1; j < 30 && j < i + 3; j++) {
                    Bubble other = blocks[j];
                    if (other != null && !other.hasAllFlags(16) && other.colour == block.colour) {
                        rs++;
                    }
                    else if (other != null && other.colour != block.colour) break;
                }
                if (rs < 3) return i + rs;
                // Together with the i++ below, a full run of three is skipped as a whole, so its
                // members are not each checked as the start of a new run.
                i += rs - 1;
            }
            i++;
        }

        // No partial run was found, so the block goes right after the last occupied position.
        for (int i = 29; i >= 0; i--) {
            if (blocks[i] != null) return i + 1;
        }
        return 0;
    }

    public BoardStage getScreen() {
        // The parent is cast directly, so this throws ClassCastException under any other parent
        // type and returns null when the board has no parent.
        return ((BoardStage) super.getParent());
    }

    /**
     * Walks blockList from tail to head and returns the block nearest the tail that lacks flag 16
     * and has no running actions, or null if there is none.
     */
    public Bubble findFreeBlock() {
        BlockList.Node node = blockList.nodes.tail;
        while (node != null) {
            Bubble block = node.block;
            if (block != null && !block.hasAllFlags(16) && block.actions.size == 0) return block;
            node = (BlockList.Node) node.prev;
        }
        return null;
    }

    public float getSlotX(int order) {
        // Orders past the end of the row map to the rightmost slot.
        int index = Math.min(order, slots.length - 1);
        return slots[index].getX(Align.center);
    }

    public float getSlotY() {
        // With at least one slot the index is 0, since every slot shares the same y.
        int index = Math.min(0, slots.length - 1);
        return slots[index].getY(Align.center);
    }

    /**
     * Returns false straight away when the last position is filled. Otherwise it counts the blocks
     * left over once every complete triple of a colour is removed and checks that count against
     * the slot count. E.g. colours 1, 1, 2, 1 reach three of colour 1 at the fourth block, so
     * accum drops from 4 to 1, and with 7 slots the result is false. Colours must lie between 1
     * and 9.
     */
    public boolean isComplete() {

        if (blocks[29] == null) {
            for (int i = 0; i < counts.length; i++) {
                counts[i] = 0;
            }

            int accum = 0;
            for (int i = 0; i < blocks.length; i++) {
                Bubble block = blocks[i];
                if (block != null) {
                    accum++;
                    int colourIndex = block.colour - 1;
                    int rs = ++counts[colourIndex];
                    if (rs >= 3) {
                        rs = counts[colourIndex] -= 3;
                        accum -= 3;
                    }
                }
            }

            return accum >= GameData.instance().getSlotCount();
        }
        return false;
    }

    /**
     * Only the first position holding the block is cleared and reported to the controller; the
     * block is detached if it is still a child of blockContainer, even when it was not in the
     * array.
     */
    public void removeBlock(Bubble block) {
        for (int i = 0; i < blocks.length; i++) {
            if (blocks[i] == block) {
                controller.removeItem(block);
                blocks[i] = null;
                break;
            }
        }

        if (block.group == blockContainer) block.removeFromGroup();
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
    }
}
