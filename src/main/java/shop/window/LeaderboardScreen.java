/*
 * Leaderboard page of the main pager: a full-screen background, a header at the top, and a rank
 * panel filling the space between the header and the bottom menu. Each time ScreenPager slides to
 * it, reset2 refreshes the contest when its data is stale and rebuilds the rows around the
 * player's rank. draw renders labels created under the LeaderboardWindow_BATCH_GROUP name after
 * the children.
 */
package shop.window;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import app.game.GameScreen;
import app.ui.widgets.NinePatchGroup;
import app.ui.widgets.ResettableGroup;
import labels.PanelRenderer;
import util.ActionUtil;
import game.core.Display;
import game.core.LabelFactory;
import game.core.TimeStamp;
import game.core.ViewportMetrics;
import leaderboard.LeaderBoardComp;
import leaderboard.LeaderBoardContest;
import leaderboard.Race;
import app.game2.GameData;
import app.game2.Palette;

public final class LeaderboardScreen extends WindowBase {

    public NinePatchGroup background;
    public LeaderBoardComp rankPanel;

    public LeaderboardScreen() {
        NinePatch image = ActionUtil.atlas.createPatch("bg_rank");
        background = new NinePatchGroup(image, Display.getWidth(), Display.getHeight());

        Actor topPanel = new LeaderboardHeader();
        topPanel.setPosition(0, Display.getHeight(), Align.topLeft);

        // The height runs from the bottom menu's top up to 6 units below the header. The header's
        // y is the screen height minus its own height, because it is placed top-left.
        rankPanel = new LeaderBoardComp(topPanel.getY() - 6 - GameScreen.instance.panel.getTop());
        // Anchored at its bottom center on the menu top.
        rankPanel.setPosition(Display.getWidth() / 2, GameScreen.instance.panel.getTop(), Align.bottom);

        addActor(background);
        addActor(topPanel);
        addActor(rankPanel);

        setSize(Display.getWidth(), Display.getHeight());
    }

    public static final class LeaderboardHeader extends ResettableGroup {
        public LeaderboardHeader() {
            NinePatch panelImage = ActionUtil.atlas.createPatch("menu_top_tab");
            // The background is 100 wider and 240 taller than the header and bottom-centered, so
            // it overhangs the sides and the top.
            Actor bg = new NinePatchGroup(panelImage, Display.getWidth() + 100, ViewportMetrics.getBarHeight() + 300);
            Actor titleLabel = LabelFactory.createLocalizedLabel("rank_window_title", Palette.TITLE_COLOR, "LeaderboardWindow_BATCH_GROUP");
            bg.setPosition(Display.getWidth() / 2, 0, Align.bottom);
            titleLabel.setPosition(Display.getWidth() / 2, 30, Align.center);
            addActor(bg);
            addActor(titleLabel);
            setSize(Display.getWidth(), ViewportMetrics.getBarHeight() + 60);
        }

    }

    @Override
    public final void reset2() {
        Race race = LeaderBoardContest.getContest();
        TimeStamp now = GameData.getInstance().getSessionThrottled(500L);
        // Resynchronize when the last sync is older than 15 minutes
        if (TimeStamp.difference(race.lastUpdate, now) > 900000L) {
            race.refresh();
        }
        int rank = race.userEntryRank();
        int score = race.findUserEntry().getScore();

        rankPanel.header.reset();
        rankPanel.rowPanel.reset();
        rankPanel.board.rebuildRows(rank, score, rank, 0);

        // Re-centers the board horizontally in the panel after the rows are rebuilt.
        rankPanel.board.setX(rankPanel.getWidth() / 2, Align.center);

    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        PanelRenderer.renderGroup(batch, "LeaderboardWindow_BATCH_GROUP");
    }
}
