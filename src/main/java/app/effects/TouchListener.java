/*
 * Handles touch-down input for the board screen when no popup is open and no tutorial is running.
 * A touch is first mapped to a grid cell. If a kind-1 bubble is there while the game board is not
 * complete, the bubble is either taken (a vibration, then a hit on its cell's busy behaviour or a
 * hand-off to the board) or given a shake, and the event counts as handled. Any other touch is
 * offered to cannon projectiles in the touched cell and its four neighbours, and then to the tray,
 * where a touched bubble is moved into the game board's block row at its drop index.
 */
package app.effects;

import actions.ActionUtil;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Pools;

import androidx.core.view.inputmethod.a_2;
import app.tween.RunnableAction;
import app.tween.RotateByAction;
import app.tween.SequenceAction;
import app.game2.Palette;
import app.gate.CannonEffect;
import app.gate.Effect;
import app.popup.PopupManager;
import app.scene.Node;
import app.screens.ActiveScreen;
import app.tutorial.TutorialController;
import app.game.LevelScreen;
import app.game2.GameData;
import game.core.EventTracker;
import game.core.Haptics;
import game.ui.BallSpawner;
import game.ui.TypedHolder;
import ui.scene.SceneConstants;

public final class TouchListener implements EventListener {
  public BoardStage board;
  public TouchListener.Host host;

  public TouchListener(BoardStage board, a_2 host) {
    this.board = board;
    this.host = host;
  }

  /**
   * Acts only when the cell's behaviour is busy and is exactly a CannonEffect, not a subclass. The
   * point is made relative to the cannon's target cell and tested against a 54 by 77 box at the
   * projectile's position, edges included. Example: target (100, 200) and touch (130, 250) give
   * (30, 50), which hits a projectile at (20, 40) because 20 ≤ 30 ≤ 74 and 40 ≤ 50 ≤ 117.
   */
  public static void hitProjectile(BoardCell cell, float x, float y) {
    if (cell != null && cell.behavior != null && cell.behavior.isBusy() && cell.behavior.getClass() == CannonEffect.class) {
      CannonEffect cannon = (CannonEffect)cell.behavior;
      boolean hit;
      check: {
        if (cannon.projectile != null) {
          x -= ((BoardCell) cannon.target).getX();
          y -= ((BoardCell) cannon.target).getY();
          Node projectile = cannon.projectile;
          if (x >= projectile.x && x <= projectile.x + 54.0F) {
            projectile = cannon.projectile;
            if (y >= projectile.y && y <= projectile.y + 77.0F) {
              hit = true;
              break check;
            }
          }
        }

        hit = false;
      }

      if (hit) {
        cannon.onHit();
      }
    }
  }

  @Override
  public final boolean handle(Event event) {
    boolean handled = false;
    if (event instanceof InputEvent) {
      InputEvent input = (InputEvent)event;
      // Pointers 10 and above are ignored, as are all event types except touchDown.
      if (input.getPointer() < 10) {
        switch (input.getType()) {
          case touchDown:
            if (PopupManager.getInstance().getCount() == 0 && !TutorialController.isRunning()) {
              float stageX = input.getStageX();
              float stageY = input.getStageY();
              float boardX = this.board.getX();
              float gridX = this.board.boardGroup.getX() + boardX;
              float boardY = this.board.getY();
              float gridY = this.board.boardGroup.getY() + boardY;
              BoardStage stage = this.board;
              float localX = stageX - gridX;
              float localY = stageY - gridY;
              float offsetX = localX - stage.getX() - stage.cells[0][0].getX();
              float offsetY = localY - stage.getY() - stage.cells[0][0].getY();
              // Cells are 54 wide and 42 tall, so offset (120, 90) falls in column 2, row 2, with
              // 6 left over in the row.
              int column = (int) (offsetX / 54.0F);
              int row = (int) (offsetY / 42.0F);
              float rowRemainder = offsetY - row * 42.0F;
              Bubble bubble;
              if (column >= 0) {
                BoardCell[][] cells = stage.cells;
                // A row equal to the column height passes this test; with a remainder of 12 or
                // less it can still move to the last row, and otherwise the later check against
                // the column's own length decides.
                if (column < cells.length && row >= 0 && row <= cells[0].length) {
                  // a touch in the top overlap of a cell belongs to the occupied cell above it
                  if (rowRemainder <= 12.0F && row > 0) {
                    BoardCell[] columnCells = cells[column];
                    int rowAbove = row - 1;
                    if (columnCells[rowAbove].piece != null) {
                      row = rowAbove;
                    }
                  }
                  if (column < cells.length) {
                    BoardCell[] columnCells = cells[column];
                    if (row < columnCells.length) {
                      bubble = columnCells[row].piece;
                    } else {
                      bubble = null;
                    }
                  } else {
                    bubble = null;
                  }
                } else {
                  bubble = null;
                }
              } else {
                bubble = null;
              }

              // Every path through this branch ends with handled set to true, so the event stops
              // here even when nothing is taken.
              if (bubble != null && bubble.kind == 1 && !this.board.tray.isComplete()) {
                LevelScreen screen = (LevelScreen) ActiveScreen.current;
                tap: {
                  // With the HUD showing, a tap only goes further if the bubble's cell has been
                  // visited and the level hint has a parent; handled doubles as the flag for that
                  // test.
                  if (screen != null && screen.hud.isVisible()) {
                    if (!bubble.parent.visited) {
                      break tap;
                    }
                    if (((LevelScreen) ActiveScreen.current).levelHint.hint.getParent() != null) {
                      handled = true;
                    }
                    if (!handled) {
                      break tap;
                    }
                  }
                  Effect behavior = bubble.parent.behavior;
                  shake: {
                    // A null behaviour counts as tappable. A tappable bubble is taken when its
                    // cell is active or its behaviour is busy; otherwise, or when it cannot be
                    // tapped, control falls through to the shake.
                    if (behavior != null ? behavior.canTap() : true) {
                      if (!bubble.parent.isActive()) {
                        Effect cellBehavior = bubble.parent.behavior;
                        if (cellBehavior == null || !cellBehavior.isBusy()) {
                          break shake;
                        }
                      }
                      Haptics.vibrate(20);
                      TouchListener.Host tapHost = this.host;
                      if (tapHost != null) {
                        // The host is cast to its concrete type to reach the level screen's hint,
                        // which is removed once it is finished.
                        TutorialController hint = ((LevelScreen) ((a_2) tapHost).c_3).levelHint;
                        if (hint.finished) {
                          hint.hint.remove();
                        }
                      }
                      Effect current = bubble.parent.behavior;
                      // A busy behaviour takes the tap as a hit; otherwise the bubble is handed to
                      // the board as arrived.
                      if (current != null && current.isBusy()) {
                        bubble.parent.behavior.onHit();
                      } else {
                        this.board.onBallArrived(bubble);
                      }
                      EventTracker.track(27);
                      break tap;
                    }
                  }
                  // the bubble cannot be taken: give it a short shake
                  EventTracker.track(27);
                  Interpolation sineIn = Interpolation.sineIn;
                  // The three turns add up to 30 - 45 + 15 = 0 degrees over 0.3 seconds, so the
                  // bubble ends at its starting rotation before the final runnable runs.
                  RotateByAction tiltRight = ActionUtil.rotateBy(30.0F, 0.1F, sineIn);
                  RotateByAction tiltLeft = ActionUtil.rotateBy(-45.0F, 0.15F, sineIn);
                  RotateByAction settle = ActionUtil.rotateBy(15.0F, 0.05F, sineIn);
                  RunnableAction done = ActionUtil.run(new m0_2(23));
                  SequenceAction sequence = (SequenceAction) ActionUtil.obtain(SequenceAction.class);
                  sequence.add(tiltRight);
                  sequence.add(tiltLeft);
                  sequence.add(settle);
                  sequence.add(done);
                  sequence.setTarget(bubble);
                  bubble.actions.add(sequence);
                  TouchListener.Host shakeHost = this.host;
                  if (shakeHost != null) {
                    TutorialController hint = ((LevelScreen) ((a_2) shakeHost).c_3).levelHint;
                    if (hint.finished) {
                      hint.hint.remove();
                    }
                  }
                }
                handled = true;
                break;
              }

              // This is reached only when no kind-1 bubble was found, or one was found while the
              // game board was complete; the same mapping is repeated, this time keeping the
              // BoardCell even when it is empty.
              BoardStage cellStage = this.board;
              float cellOffsetX = localX - cellStage.getX() - cellStage.cells[0][0].getX();
              float cellOffsetY = localY - cellStage.getY() - cellStage.cells[0][0].getY();
              int cellColumn = (int) (cellOffsetX / 54.0F);
              int cellRow = (int) (cellOffsetY / 42.0F);
              float cellRowRemainder = cellOffsetY - cellRow * 42.0F;
              BoardCell cell;
              if (cellColumn >= 0) {
                BoardCell[][] cells = cellStage.cells;
                if (cellColumn < cells.length && cellRow >= 0 && cellRow <= cells[0].length) {
                  if (cellRowRemainder <= 12.0F && cellRow > 0) {
                    BoardCell[] columnCells = cells[cellColumn];
                    int rowAbove = cellRow - 1;
                    if (columnCells[rowAbove].piece != null) {
                      cellRow = rowAbove;
                    }
                  }
                  if (cellColumn < cells.length) {
                    BoardCell[] columnCells = cells[cellColumn];
                    if (cellRow < columnCells.length) {
                      cell = columnCells[cellRow];
                    } else {
                      cell = null;
                    }
                  } else {
                    cell = null;
                  }
                } else {
                  cell = null;
                }
              } else {
                cell = null;
              }

              float boardLocalX = localX - this.board.getX();
              float boardLocalY = localY - this.board.getY();
              if (cell != null) {
                // The four neighbours are tested with the same point; hitProjectile returns at
                // once on a null cell.
                hitProjectile(cell, boardLocalX, boardLocalY);
                hitProjectile(cell.getUpNeighbor(), boardLocalX, boardLocalY);
                hitProjectile(cell.getDownNeighbor(), boardLocalX, boardLocalY);
                hitProjectile(cell.getLeftNeighbor(), boardLocalX, boardLocalY);
                hitProjectile(cell.getRightNeighbor(), boardLocalX, boardLocalY);
              }

              BallSpawner tray = this.board.statusBar;
              float trayStageX = input.getStageX();
              float trayStageY = input.getStageY();
              float trayX = trayStageX - tray.getX();
              float trayY = trayStageY - tray.getY();
              // The tray test uses raw stage coordinates, taken relative to the tray's own
              // position.
              if (trayY >= 0.0F && trayY <= tray.getHeight()) {
                float slotsWidth = GameData.getInstance().getSlotCount() * 54.0F;
                // Slots are 54 wide with 5 between them, so 5 slots span 5 × 54 + 4 × 5 = 290.
                if (trayX <= (GameData.getInstance().getSlotCount() - 1) * 5.0F + slotsWidth) {
                  int slot;
                  // Slots run right to left, so the walk goes left from slot 0 until the touch is no
                  // longer left of a slot's start (slotX minus 27).
                  for (slot = 0; trayX < tray.slotX(slot) - 27.0F; slot++) {}
                  if (slot >= 0) {
                    Bubble item = tray.buttons[slot];
                    if (item != null) {
                      GameBoard gameBoard = BoardStage.getInstance().tray;
                      if (!gameBoard.isComplete()) {
                        // The path wraps the item in a TypedHolder; the item then leaves its
                        // parent and gets flag 2 before the drop index is computed.
                        PathBuilder path = Pools.obtain(PathBuilder.class);
                        TypedHolder trayItem = new TypedHolder(0, 0);
                        trayItem.value = item;
                        path.add(trayItem);
                        item.setParent(null);
                        item.addFlag(2);
                        int index = gameBoard.findDropIndex(item);
                        Color color = Palette.base;
                        int previous;
                        // shift the later slots back to make room at the insertion index
                        for (int i = 29; i > index; i = previous) {
                          previous = i - 1;
                          Bubble[] slots = gameBoard.blocks;
                          Bubble swapped = slots[i];
                          slots[i] = slots[previous];
                          slots[previous] = swapped;
                        }
                        // After the swaps, slots index+1 to 29 hold the old slots index to 28, and
                        // index holds old slot 29, which this line overwrites; e.g. index 27
                        // leaves old 27 at 28 and old 28 at 29.
                        gameBoard.blocks[index] = item;
                        gameBoard.controller.placeAt(index, path.owner);
                        BlockList moves = gameBoard.blockList;
                        // A pooled BlockList node records the item together with its path in the
                        // game board's block list.
                        BlockList.Node move = Pools.obtain(BlockList.Node.class);
                        move.block = item;
                        move.payload = path;
                        moves.nodes.add(move);
                        // The item's tray-local position is turned into game-board coordinates, so
                        // setPosition keeps it in the same place after it is reparented.
                        float targetX = tray.getX() + item.x - gameBoard.getX();
                        float targetY = tray.getY() + item.y - gameBoard.getY();
                        item.removeFromGroup();
                        gameBoard.blockContainer.addChild(item);
                        item.anchor = gameBoard;
                        item.setPosition(targetX, targetY);
                        int depth = SceneConstants.INITIAL_INDEX;
                      }
                      // This runs whether or not the game board was complete, so a touched tray
                      // item is removed from the tray either way.
                      tray.removeButton(item);
                    }
                  }
                }
              }
            }
            break;
          default:
            break;
        }
      }
    }
    return handled;
  }

  /**
   * An empty marker type; the constructor stores an a_2 here, and handle casts it back to a_2 to
   * reach its screen.
   */
  public interface Host {
  }
}
