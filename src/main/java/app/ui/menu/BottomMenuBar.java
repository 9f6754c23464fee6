/*
 * Builds the bottom navigation bar: a nine-patch background wider than the screen, a tab strip, a
 * highlight behind the selected tab, three tab buttons, two divider sticks and a panel actor on
 * top. The home tab starts selected. refreshTabs() changes the selection only when no reward items
 * are active or queued. reset() places the bar relative to the screen bottom and the inset. The
 * constructor's add order is the draw order.
 */
package app.ui.menu;

import app.ui.widgets.NinePatchGroup;
import app.ui.widgets.WidgetRegistry;

import util.ActionUtil;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

import game.core.Display;
import game.core.ViewportMetrics;
import game.rewards.RewardItem;
import game.rewards.RewardQueue;
import game.ui.shop.SelectablePanel;

import java.util.PriorityQueue;

public final class BottomMenuBar extends WidgetRegistry
{

    // ========================================================================
    // Fields
    // ========================================================================

    public static final int DEFAULT_INDEX = 0;
    public NinePatchGroup tabNotSelected,tabSelected;
    public HomeButton homeButton;
    public RankButton rankButton;
    public ShopButton shopButton;
    public SelectablePanel activeTab;

    // ========================================================================
    // Constructors
    // ========================================================================

    public BottomMenuBar() {
        this.setTransform(false);

        final NinePatch skin_menu_ninePatch = ActionUtil.skin.createPatch("bg_menu_container");
        // The height is the top inset plus 135 for the tabs and 4 more, so a zero inset gives a
        // bar 139 tall.
        float barHeight = ViewportMetrics.getTopInset() + 135.0f;
        barHeight += 4.0f;
        final NinePatchGroup background = new NinePatchGroup(skin_menu_ninePatch,
                Display.getScreenWidth() + 40.0f, barHeight);
        background.setTouchable(Touchable.disabled);

        // 480 / 3 gives each tab 160 units.
        float tabWidth = 480 / 3.0f;
        this.tabNotSelected = new NinePatchGroup(ActionUtil.skin.createPatch("menu_tab_not_selected"), background.getWidth(), barHeight);
        this.tabNotSelected.setTouchable(Touchable.disabled);

        this.homeButton = new HomeButton(tabWidth);
        // Rank and shop take the side margin plus 180 as touch width, against 160 for home.
        final float side_margin = Display.sideMargin + tabWidth;
        this.rankButton = new RankButton(side_margin + 20.0f);
        this.shopButton = new ShopButton(side_margin + 20.0f);

        this.tabSelected = new NinePatchGroup(ActionUtil.skin.createPatch("menu_tab_selected"),
                this.homeButton.getWidth(), this.homeButton.getHeight());
        this.tabSelected.setTouchable(Touchable.disabled);
        this.rankButton.layoutContent(tabWidth/2.0f);
        this.shopButton.layoutContent(Display.sideMargin + 20.0f + tabWidth/2.0f);

        this.activeTab = this.homeButton;
        this.activeTab.setSelected(true);
        final NinePatch skinStickPatch = ActionUtil.skin.createPatch("menu_tab_stick");
        final Actor striop1 = new NinePatchGroup(skinStickPatch, 0.0f, 135.0f);
        final Actor striop2 = new NinePatchGroup(skinStickPatch, 0.0f, 135.0f);
        striop1.setTouchable(Touchable.disabled);
        striop2.setTouchable(Touchable.disabled);
        background.setX(0.0f);
        // Each tab's x is the previous tab's right edge, so shop, home and rank must be placed in
        // this order.
        this.shopButton.setX(0.0f);
        this.homeButton.setX(this.shopButton.getRight());
        this.rankButton.setX(this.homeButton.getRight());
        // Alignment 1 centres each stick on a tab border.
        striop1.setX(this.shopButton.getRight(), 1);
        striop2.setX(this.homeButton.getRight(), 1);
        // Alignment 4 sets the bottom edge, so the sticks and tabs all rest on a line at the
        // height of the top inset.
        striop1.setY(ViewportMetrics.getTopInset(), 4);
        striop2.setY(ViewportMetrics.getTopInset(), 4);
        this.shopButton.setY(ViewportMetrics.getTopInset(), 4);
        this.homeButton.setY(ViewportMetrics.getTopInset(), 4);
        this.rankButton.setY(ViewportMetrics.getTopInset(), 4);
        this.tabSelected.setPosition(this.homeButton.getX(1), this.homeButton.getY(1), 1);
        // Children are drawn in add order, so the highlight lies under the buttons and the panel
        // actor is drawn last.
        addActor(background);
        addActor(this.tabNotSelected);
        addActor(this.tabSelected);
        addActor(this.shopButton);
        addActor(this.homeButton);
        addActor(this.rankButton);
        addActor(striop1);
        addActor(striop2);
        addActor(new MetaPanelActor());
        // The bar takes the background's size, which can exceed the requested width and height
        // when the nine-patch's minimum is larger.
        this.setSize(background.getWidth(), background.getHeight());
    }

    // ========================================================================
    // Public API
    // ========================================================================

    public final void refreshTabs(SelectablePanel panel) {
        // Rewards count as pending when either the active array or the priority queue has entries,
        // and either one alone leaves the current selection unchanged.
        final Array activeQueue = RewardQueue.activeItems;
        boolean pendingItems = activeQueue != null && activeQueue.size>0;

        if (!pendingItems) {
            final PriorityQueue<RewardItem> pending = RewardQueue.pendingQueue;
            pendingItems = (pending != null && pending.size()>0);
        }

        // Only when nothing is pending are all three tabs cleared and the given panel selected.
        if (!pendingItems) {
            this.homeButton.setSelected(false);
            this.shopButton.setSelected(false);
            this.rankButton.setSelected(false);
            panel.setSelected(true);
        }
    }

    @Override
    public final void reset() {
        final float menu_offset = ViewportMetrics.getTopInset() + 139.0f;
        // Alignment 2 centres x at 240 and puts the top edge at topInset + 137 - bottomOffset;
        // with the background at its requested height of topInset + 139, the bottom edge lands at
        // -bottomOffset - 2 whatever the inset.
        this.setPosition(480 / 2.0f, -Display.bottomOffset - 2.0f + menu_offset, 2);
    }

    // ========================================================================
    // Nested Classes
    // ========================================================================

    public final class HomeButton extends SelectablePanel
    {
        public HomeButton(float touch_w) {
            super(BottomMenuBar.this, 1, "home_icon", "menu_screen_bottom_panel_home_btn", touch_w);
        }
    }

    public final class RankButton extends SelectablePanel
    {
        public RankButton(float touch_w) {
            super(BottomMenuBar.this, 2, "cup_icon", "menu_screen_bottom_panel_rank_btn", touch_w);
            // Any listeners added by the superclass are dropped and replaced, so rank clicks go
            // through the contest check in BottomMenuClickListener.
            this.clearListeners();
            this.addListener(new BottomMenuClickListener(this, BottomMenuBar.this));
        }
    }

    public final class ShopButton extends SelectablePanel
    {
        public ShopButton(float touch_w) {
            super(BottomMenuBar.this, 0, "shop_icon", "menu_screen_bottom_panel_shop_btn", touch_w);
        }
    }

}
