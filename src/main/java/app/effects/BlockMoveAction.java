/*
 * A per-frame action that waits until a block's explosion holder has no effects left or has been
 * detached. It then clears the block's tray entries and sends the block along a five-point exit
 * path that ends in an ActionTask. act returns false while waiting and true once the exit path is
 * queued.
 */
package app.effects;

import actions.ActionUtil;

import app.particles.ParticleGroup;
import app.scene.BaseAction;
import app.game2.GameData;
import motion.PathAction;
import app.tween.BlockAction;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public final class BlockMoveAction extends BaseAction {
    public final BlockGroup group;
    public final ParticleGroup effect;
    public final Bubble block;

    public BlockMoveAction(BlockGroup group, ParticleGroup effect, Bubble block) {
        this.group = group;
        this.effect = effect;
        this.block = block;
    }

    @Override
    public boolean act(float delta) {
        // Either condition counts as the effect being over; until one holds, act returns false and
        // the action keeps running.
        if (effect.effects.isEmpty() || !effect.hasParent()) {
            /// free the block's slot
            BoardStage screen = BoardStage.getInstance();
            GameBoard tray = screen.tray;
            Bubble[] blocks = tray.blocks;
            // Clears every tray entry that points at this block, not just the first.
            for (int i = 0; i < blocks.length; i++) {
                if (blocks[i] == block) {
                    blocks[i] = null;
                }
            }

            // position of the block in the tray, -1 once it has been freed
            Bubble[] current = BoardStage.getInstance().tray.blocks;
            int slot = -1;
            for (int i = 0; i < current.length; i++) {
                if (current[i] == block) {
                    slot = i;
                    break;
                }
            }
            if (slot >= GameData.instance().getSlotCount()) {
                Bubble[] again = BoardStage.getInstance().tray.blocks;
                int index = 0;
                while (index < again.length && again[index] != block) {
                    index++;
                }
                GameData.instance().getSlotCount();
            }

            // inX is the block's x plus its 54-wide size, so the last two points step left by that
            // amount each; e.g. x = 100 gives inX = 154 and final x values of -54 and -208.
            float inX = block.x + 54f;
            block.applyColorSkin();
            PathAction path = (PathAction) ActionUtil.obtain(PathAction.class);
            path.speed = 600f;
            // The path runs from 60 above the block down to 60 below it, then left at that height,
            // at speed 600.
            path.points = new Array<>(new Vector2[] {
                    new Vector2(block.x, block.y + 60f),
                    new Vector2(block.x, block.y),
                    new Vector2(block.x, block.y - 60f),
                    new Vector2(block.x - inX, block.y - 60f),
                    new Vector2(block.x - inX * 2, block.y - 60f),
            });

            // The ActionTask is the second step of the sequence, so it runs only after the path
            // has finished.
            BlockAction action = ActionUtil.sequence(path,
                    ActionUtil.run(new ActionTask(block, 0)));
            action.setActor(block);

            block.actions.add(action);
            return true;
        }
        return false;
    }
}
