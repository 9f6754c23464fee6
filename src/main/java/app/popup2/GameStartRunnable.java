/*
 * Deferred start step with two modes. Mode 0, when the profile's first-lives flag is set, runs the
 * queued tasks only if the player has 15 coins per counted item and opens the shop otherwise;
 * without the flag it runs them at once. Any other mode moves the first count blocks into the
 * matching cells and fades each one in.
 */
package app.popup2;

import actions.ActionUtil;

import com.badlogic.gdx.math.Interpolation;

import app.tween.ColorAction;
import app.effects.Bubble;
import app.popup.PopupManager;
import app.task.TaskQueue;
import app.util3.ArrayUtils;
import app.game2.GameData;
import game.progress.ItemTracker;

public final class GameStartRunnable implements Runnable {

    public final int mode;
    public final int count;

    /**
     * Arguments come as count then mode, the reverse of the field order.
     */
    public GameStartRunnable(int count, int mode){
        this.mode = mode;
        this.count = count;
    }

    @Override
    public final void run() {
        switch(mode){
            case 0:
                {
                    int count = this.count;

                    if (GameData.getProfile().getFlag("is.first.lives")) {
                        // For count 3 the check needs 45 coins; with 40 the shop opens and the
                        // queued tasks stay unrun.
                        if (ItemTracker.getCoins() >= count * 15) {
                            TaskQueue.runAll();
                        } else {
                            ShopPopup popup = new ShopPopup();
                            {
                                PopupManager manager = PopupManager.getInstance();
                                {
                                    manager.showPopup(popup);
                                }
                            }
                        }
                    } else {
                        TaskQueue.runAll();
                    }

                    return;
                }

                default:
                {
                    int count = this.count;
                    // Every block is detached in a first pass before any is attached; count must
                    // not exceed the lengths of blocks or cells.
                    for (int i = 0; i < count; i++)
                        ArrayUtils.blocks[i].setParent(null);

                    for (int i = 0; i < count; i++){
                        {
                            ArrayUtils.blocks[i].setParent(ArrayUtils.cells[i]);
                            Bubble bubble = ArrayUtils.blocks[i];
                            {
                                Interpolation it = Interpolation.fade;
                                // A pooled color action fades alpha to 1 over 0.5 s; its target is
                                // set by hand because it is added straight to the bubble's action
                                // list.
                                ColorAction action = ActionUtil.obtain(ColorAction.class);
                                action.endAlpha = 1f;
                                action.duration = 0.5f;
                                action.interpolation = it;
                                action.setTarget(bubble);
                                bubble.actions.add(action);
                            }

                        }
                    }
                }
            }
    }
}
