/*
 * Builds the leaderboard section, 480 units wide: a ribbon header holding a localized title and
 * the contest timer, a podium under it, and a RowBoard filling the space under the podium. Rows
 * come from LeaderBoardContest's current contest, whose entries list holds rank r at index size -
 * r. RowBoard.rebuildRows either lays out a still window of rows around the player or, when the
 * rank changed, animates the player's row rising. During that rise RowShiftTask moves the passed
 * rows down one place, and RankAction and DelayedRowTask update and place the player's row.
 */
package leaderboard;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

import app.ui.widgets.NinePatchGroup;
import app.ui.widgets.ResettableGroup;
import app.ui.widgets.WidgetRegistry;
import util.ActionUtil;
import app.game2.GameData;
import app.game2.Palette;
import game.core.Display;
import game.core.LabelFactory;
import game.core.SignatureTimer;
import game.ui.shop.BatchTimerLabel;
import labels.PanelRenderer;
import ui.effects.ClippedGroup;
import app.util.EffectActorPair;

public final class LeaderBoardComp extends WidgetRegistry {
   public static final int DEFAULT_BATCH_INDEX = 0;

   public Podium rowPanel;
   public LeaderBoardComp.RowBoard board;
   public LeaderBoardComp.RibbonHeader header;

   /**
    * headerTop is the header's top edge (align 2 is top-centre); the podium's top sits 10 under
    * the header and the board's top field is the podium's bottom.
    */
   public LeaderBoardComp(float headerTop) {
      Actor header = this.header = new LeaderBoardComp.RibbonHeader();
      this.rowPanel = new Podium();
      float scale = Display.unitScale;
      float width = 480.0F;
      header.setPosition(width / 2.0F, headerTop, 2);
      this.rowPanel.setPosition(width / 2.0F, header.getY() - 10.0F, 2);
      this.board = new LeaderBoardComp.RowBoard(this.rowPanel.getY());
      this.board.setX(width / 2.0F, 1);
      this.addActor(header);
      this.addActor(this.rowPanel);
      this.addActor(this.board);
      this.addActor(new LeaderBoardComp.BatchGroupActor());
      // The widget's height runs from 0 up to the header's top.
      this.setSize(480.0F, header.getTop());
   }

   public static final class BatchGroupActor extends Actor {
      @Override
      public final void draw(Batch batch, float parentAlpha) {
         super.draw(batch, parentAlpha);
         // Drawn after the header, podium and board, under the same key the header title label was
         // created with.
         PanelRenderer.drawBatch(batch, "LeaderBoardComp_BATCH_GROUP");
      }
   }

   public static final class RibbonHeader extends ResettableGroup {
      public static final int RIBBON_ID = 0;
      public BatchTimerLabel timerLabel;

      public RibbonHeader() {
         NinePatch ribbonPatch = ActionUtil.skin.createPatch("ribbon_purple");
         float scale = Display.unitScale;
         // The ribbon is 30 narrower than the widget, and the header takes its size from it.
         Actor ribbon = new NinePatchGroup(ribbonPatch, 480.0F - 30.0F, 0.0F);
         NinePatch timerPatch = ActionUtil.skin.createPatch("purple_timer");
         Actor timerBackground = new NinePatchGroup(timerPatch, 120.0F, 0.0F);
         Actor title = LabelFactory.createLocalizedLabel("leaderboard_title", Palette.titleColor, "LeaderBoardComp_BATCH_GROUP");
         // getContest must return a contest here, which holds only when a saved contest loads or
         // the leaderboard is unlocked.
         SignatureTimer timer = LeaderBoardContest.getContest().rules;
         Color timerColor = Palette.titleColor;
         m0_2 timerCallback = new m0_2(9);
         timerLabel = new BatchTimerLabel(timer, timerColor, timerCallback);
         // Title, 20 gap and timer background are centred as one unit. With a 450 ribbon, a 200
         // title and a 120 background, the title's left edge is 225 - 340 / 2 = 55, and the
         // background starts at 275. The label is centred 10 right of the background's centre.
         title.setPosition(ribbon.getWidth() / 2.0F - (timerBackground.getWidth() + (title.getWidth() + 20.0F)) / 2.0F, 30.6667F, 8);
         timerBackground.setPosition(title.getRight() + 20.0F, 30.6667F, 8);
         timerLabel.setPosition(timerBackground.getX(1) + 10.0F, 30.6667F, 1);
         this.addActor(ribbon);
         this.addActor(title);
         this.addActor(timerBackground);
         this.addActor(timerLabel);
         this.setSize(ribbon.getWidth(), ribbon.getHeight());
      }

      /** Points the timer at the current contest, which replaces the ended one; it shows at the next act. */
      @Override
      public final void reset() {
         timerLabel.clock = LeaderBoardContest.getContest().rules;
         timerLabel.finished = false;
         timerLabel.elapsed = 2;
      }
   }

   /**
    * Shows as many rows as fit under top; rows holds every row it builds except the player's
    * moving one.
    */
   public static final class RowBoard extends ResettableGroup {
      public static final int ROW_BATCH_ID = 0;

      public LeaderboardRow playerRow;
      public ArrayList<LeaderboardRow> rows = new ArrayList<>();
      /**
       * Height given to the rows, which stack upward from y 0 to it.
       */
      public float top;
      public float scrollOffset;

      public RowBoard(float top) {
         this.top = top;
         this.scrollOffset = 0.0F;
      }

      /** Returns the highest and the lowest rank to show so that the given rank sits near the middle. */
      public static EffectActorPair<Integer, Integer> computeRowRange(int rank, int visibleCount) {
         // below counts ranks numerically after the given one, and above counts those before it.
         // With 100 entries, rank 50 and 7 rows, neither side runs short and the result is (53,
         // 47). With rank 2 and 6 rows only one rank exists above, so below becomes 3 - 1 + 2 = 4
         // and the result is (6, 1).
         int below = LeaderBoardContest.getContest().entries.size() - rank;
         int above = rank - 1;
         int half = visibleCount / 2;
         int belowHalf;
         // For an even count the spare row goes above: 6 rows give 3 above and 2 below.
         if (visibleCount % 2 == 0) {
            belowHalf = half - 1;
         } else {
            belowHalf = half;
         }

         if (belowHalf > below) {
            above = belowHalf - below + half;
         } else if (half > above) {
            below = half - above + belowHalf;
         } else {
            below = belowHalf;
            above = half;
         }

         // first is the bottom row's rank (the larger number), second the top row's; visibleCount
         // must not exceed the entry count.
         return new EffectActorPair<>(below + rank, rank - above);
      }

      @Override
      public final void act(float delta) {
         super.act(delta);
         for (LeaderboardRow row : this.rows) {
            float bottom = row.rowPanel.getY();
            float rowTop = row.rowPanel.getTop();
            // A shown row is hidden once it lies wholly outside, above the limit or below 0; a
            // hidden row returns when either edge falls strictly inside (0, limit).
            if (row.rowPanel.isVisible() && (bottom > this.top + this.scrollOffset || rowTop < 0.0F)) {
               row.setRowVisible(false);
            }

            if (!row.rowPanel.isVisible()) {
               float limit = this.top + this.scrollOffset;
               if (bottom < limit && bottom > 0.0F || rowTop < limit && rowTop > 0.0F) {
                  row.setRowVisible(true);
               }
            }
         }
      }

      /**
       * Starts animations after delay seconds; equal ranks give a still board, and value is only
       * passed on when recursing.
       */
      public final void rebuildRows(int fromRank, int value, int toRank, float delay) {
         // A rebuild replaces the rows of an earlier one (the rank page rebuilds on each visit).
         this.clearChildren();
         this.rows.clear();
         Race contest = LeaderBoardContest.getContest();
         float freeHeight = this.top - 60.6664F;

         int visibleCount;
         // The first row takes 60.6664 and each further one 62.6664 (row plus a 2 gap). With top
         // 300, 239.3336 leaves room for three more, so 4 rows fit, 248.6656 tall.
         for(visibleCount = 1; freeHeight >= 62.6664F; freeHeight = freeHeight - 60.6664F - 2.0F) {
            ++visibleCount;
         }

         // The cap keeps computeRowRange from asking for more ranks than exist.
         if (visibleCount > LeaderBoardContest.getContest().entries.size()) {
            visibleCount = LeaderBoardContest.getContest().entries.size();
         }

         EffectActorPair<Integer, Integer> fromRange = computeRowRange(fromRank, visibleCount);
         EffectActorPair<Integer, Integer> toRange;
         if (fromRank == toRank) {
            toRange = fromRange;
         } else {
            toRange = computeRowRange(toRank, visibleCount);
         }

         Group backgroundGroup = new Group();
         Group panelGroup = new Group();
         Group labelGroup = new Group();
         backgroundGroup.setTransform(false);
         panelGroup.setTransform(false);
         labelGroup.setTransform(false);
         // Rows end flush with top: with top 300 and 4 rows the bottom row sits at 51.3344.
         float firstRowY = this.top - ((float)(visibleCount - 1) * 2.0F + (float)visibleCount * 60.6664F);
         float width = 0.0F;
         float rowY = firstRowY + 0.0F;
         this.playerRow = null;
         // the player's old rank is not visible in its range: show the new rank without animation
         if (toRank != fromRank && (fromRange.first < fromRank || fromRank < toRange.second)) {
            // The recursive call has equal ranks, so it takes the still branch and recurses no
            // further.
            this.rebuildRows(toRank, value, toRank, delay);
            return;
         }

         if (toRank == fromRank) {
            // Rows go from the bottom (largest rank) upward, and rank r reads the entry at index
            // size - r.
            for(int rank = fromRange.first; rank >= toRange.second; --rank) {
               ArrayList<RaceEntry> entries = contest.entries;
               RaceEntry entry = entries.get(entries.size() - rank);
               LeaderboardRow row = new LeaderboardRow(entry.getContestant(), entry.getScore(), rank);
               this.rows.add(row);
               row.addToGroups(panelGroup, labelGroup, rowY);
               width = row.rowPanel.getWidth();
               rowY += 62.6664F;
            }

            this.addActor(backgroundGroup);
            this.addActor(panelGroup);
            this.addActor(labelGroup);
            this.addActor(new RowBatchActor());
         } else {
            // The moving rows go in a group whose area and size span three world widths from
            // -worldWidth, and the board's visible height from 0.
            ClippedGroup clipGroup = new ClippedGroup();
            float clipX = -Display.getWorldWidth();
            float clipWidth = Display.getWorldWidth() * 3.0F;
            float clipHeight = this.top + this.scrollOffset;
            Rectangle area = clipGroup.stageArea;
            area.x = clipX;
            area.y = 0.0F;
            area.width = clipWidth;
            area.height = clipHeight;
            clipGroup.setSize(Display.getWorldWidth() * 3.0F, this.top + this.scrollOffset);
            int rank = fromRange.first;
            float y = rowY;
            float targetOffset = 0.0F;
            RowGroup playerGroup = null;
            width = 0.0F;

            for(; rank >= toRange.second; --rank) {
               if (rank != fromRank) {
                  // rows between the new and the old rank show the entry one place lower
                  int entryRank = rank <= fromRank && rank >= toRank ? rank + 1 : rank;
                  ArrayList<RaceEntry> entries = contest.entries;
                  RaceEntry entry = entries.get(entries.size() - entryRank);
                  LeaderboardRow row = new LeaderboardRow(entry.getContestant(), entry.getScore(), rank);
                  this.rows.add(row);
                  row.addToGroups(panelGroup, labelGroup, y);
                  width = row.rowPanel.getWidth();
               } else {
                  // The player's row is kept out of rows and rebuilt in a RowGroup with the
                  // player-row label styles, starting at the old rank, so it can move on its own.
                  RaceEntry entry = contest.findUserEntry();
                  LeaderboardRow row = new LeaderboardRow(entry.getContestant(), entry.getScore(), fromRank);
                  this.playerRow = row;
                  row.removeRow();
                  boolean localPlayer = row.isLocalPlayer();
                  row.rankText = LabelFactory.createLabel(String.valueOf(row.rank), GameData.getLabelStyle("leader_board_player_row_pos"), localPlayer ? Palette.highlightColor : Palette.textColor);
                  row.rowNameText = LabelFactory.createLabel(row.player.getName(), GameData.getLabelStyle("leader_board_player_row_name"), localPlayer ? Palette.highlightColor : Palette.textColor);
                  (row.rowScoreText = LabelFactory.createLabel(String.valueOf(row.score), GameData.getLabelStyle("leader_board_player_row_score"), localPlayer ? Palette.highlightColor : Palette.textColor)).setOrigin(1);
                  playerGroup = new RowGroup(row);
                  row.rowPanel.setPosition(0.0F, 0.0F);
                  row.rankText.setPosition(48.0F, row.rowPanel.getHeight() / 2.0F, 1);
                  row.rowNameText.setPosition(100.0F, row.rowPanel.getHeight() / 2.0F, 8);
                  row.rowScoreText.setPosition(row.rowPanel.getWidth() - 83.333F, row.rowPanel.getHeight() / 2.0F, 1);
                  playerGroup.addActor(row.rowPanel);
                  playerGroup.addActor(row.rankText);
                  playerGroup.addActor(row.rowNameText);
                  playerGroup.addActor(row.rowScoreText);
                  playerGroup.setSize(row.rowPanel.getWidth(), row.rowPanel.getHeight());
                  playerGroup.setY(y);
               }

               // Records how far the stack must move so the target window's bottom row lands at
               // firstRowY: zero or negative.
               targetOffset = rank == toRange.first ? rowY - y : targetOffset;
               y += 62.6664F;
            }

            // rowsAbove counts target-window rows above the new slot. shiftStart is the rows index
            // of the first row above the old slot, since rows starts at the window bottom and
            // skips the player. With fromRange.first 53 and fromRank 50, indices 0 to 2 hold ranks
            // 53 to 51 and shiftStart is 3.
            int rowsAbove = toRank - toRange.second;
            int shiftStart = fromRange.first - fromRank;
            clipGroup.addActor(backgroundGroup);
            clipGroup.addActor(panelGroup);
            clipGroup.addActor(labelGroup);
            clipGroup.addActor(new RowBatchActorAlt());
            // Added last so the player's row draws over the others.
            clipGroup.addActor(playerGroup);
            playerGroup.setOrigin(4);
            Interpolation linear = Interpolation.linear;
            // Origin is bottom-centre; after delay the row squashes for 0.2 s, then stretches for
            // 0.3 s.
            playerGroup.addAction(Actions.delay(delay, Actions.sequence(Actions.scaleTo(1.0F, 0.8F, 0.2F, linear), Actions.parallel(Actions.scaleTo(1.1F, 1.4F, 0.3F, linear), Actions.moveBy(0.0F, 0.0F, 0.3F, Interpolation.fade)))));
            // Grows 0.3 s per rank, clamped to 1 to 2.5 s; from rank 50 to 45 the product is -1.2,
            // so the duration is 1 s.
            float duration = MathUtils.clamp((float)(toRank - fromRank + 1) * 0.3F, 1.0F, 2.5F);
            RowShiftTask shiftTask = new RowShiftTask(this, shiftStart, fromRank - toRank, targetOffset, duration);
            // Rows shift as the stretch begins (delay + 0.2), and the player's move starts once it
            // ends (delay + 0.5).
            this.addAction(Actions.delay(delay + 0.2F, Actions.run(shiftTask)));
            // 30.3332 is half a row height, so targetY is the centre of the new slot, rowsAbove
            // pitches below top.
            float targetY = this.top - (float)rowsAbove * 62.6664F - 30.3332F;
            DelayedRowTask moveTask = new DelayedRowTask(this, playerGroup, fromRank, shiftStart, toRank, targetY, duration);
            playerGroup.addAction(Actions.delay(delay + 0.5F, Actions.run(moveTask)));
            this.addActor(clipGroup);
         }

         // Width comes from the last row built outside the player's group, or 0 when none was
         // built.
         this.setSize(width, this.top + this.scrollOffset);
      }

      /**
       * Added after the rows so its draw follows them; both variants pass the batch to
       * PanelRenderer under the same key.
       */
      public static final class RowBatchActor extends Actor {
         @Override
         public final void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            int batchIndex = LeaderBoardComp.DEFAULT_BATCH_INDEX;
            PanelRenderer.drawBatch(batch, "leaderboard_comp_batch");
         }
      }

      public static final class RowBatchActorAlt extends Actor {
         @Override
         public final void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            int batchIndex = LeaderBoardComp.DEFAULT_BATCH_INDEX;
            PanelRenderer.drawBatch(batch, "leaderboard_comp_batch");
         }
      }
   }
}
