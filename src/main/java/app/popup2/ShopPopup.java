/*
 * Coin shop popup: a coin panel is added straight to the popup, and the shop content sits in a
 * vertically scrolling pane inside the panel. On the level screen the coin panel is placed over
 * the level's own coin panel; elsewhere it goes near the top of the screen. The batch group named
 * by the shared key is drawn after the popup and again after the scroll container's children.
 * batchGroup is added before super.buildContent runs.
 */
package app.popup2;

import app.render.assets.GameRegions;
import app.screens.ActiveScreen;
import app.game.LevelScreen;
import app.task.TaskQueue;
import labels.PanelRenderer;
import util.ActionUtil;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import game.core.Display;
import game.core.TimedAction;
import game.core.ViewportMetrics;
import game.ui.shop.CoinPanel;
import app.game2.GameData;

/**
 * Shop popup showing the coin shop content in a scroll pane,
 * together with its own coin panel.
 */
public final class ShopPopup extends TitlePopup {

    /**
     * Constant 0, assigned in the static initializer.
     */
    public static final int DEFAULT_TAB;

    /**
     * Ignores touches, so taps on it pass through to the widgets below.
     */
    public CoinPanel batchGroup;

    static {
        DEFAULT_TAB = 0;
    }

    public ShopPopup() {
        super("shop_window_title", 4, true);
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Draw the popup's batch group on top
        PanelRenderer.drawBatchGroup(batch, "ShopPopup_BATCH_GROUP_INNER_SCROLL");
    }

    @Override
    public final void buildContent(Group panel) {
        // Initialize coin panel
        this.batchGroup = new CoinPanel(GameRegions.atlas, "ShopPopup_BATCH_GROUP_INNER_SCROLL");
        this.batchGroup.setTouchable(Touchable.disabled);

        Screen screen = GameData.getGame().getScreen();
        LevelScreen levelScreen = (LevelScreen) ActiveScreen.current;

        // On the level screen, place it over the level UI's coin panel
        if (screen == levelScreen) {
            CoinPanel coinPanel = levelScreen.hintRenderer.upperPanel.moneyItem;

            // Converts the level coin panel's absolute position into this popup's local
            // coordinates, after removing the display offsets. For example, with no offsets a coin
            // panel at absolute x 300 and a popup at 20 gives a local x of 280.
            this.batchGroup.setPosition(-Display.offsetX - ActionUtil.getAbsX(this) + ActionUtil.getAbsX(coinPanel), -Display.offsetY - ActionUtil.getAbsY(this) + ActionUtil.getAbsY(coinPanel));
        } else {
            // Otherwise place it at the top of the screen
            this.batchGroup.setPosition(480 / 4.0F, 960 + Display.offsetY - ViewportMetrics.getSafeTop() - 10.0F, 2);
        }

        this.addActor(this.batchGroup);

        // Runs after batchGroup is added, so the coin panel comes before the panel's content in
        // this popup's child order.
        super.buildContent(panel);

        TimedAction runnable = new TimedAction(this, 17);
        // The task goes to the front of the shared queue, ahead of anything already there.
        TaskQueue.getInstance().tasks.addFirst(runnable);

        // Scrollable content container
        ShopScrollContainer scrollContainer = new ShopScrollContainer();

        // Header elements
        Actor panelButton = ActionUtil.createPanelButton("ShopPopup_BATCH_GROUP_INNER_SCROLL");
        Actor titleLabel = ActionUtil.createTitleLabel("ShopPopup_BATCH_GROUP_INNER_SCROLL");
        Actor coinsTitle = ActionUtil.createCoinsTitle("coins_shop_coins_title", "ShopPopup_BATCH_GROUP_INNER_SCROLL");

        float centerX = this.panel.getWidth() / 2;

        // The header stacks upward: panel button at 10, coins title on top of it, and the title
        // label 10 units higher.
        panelButton.setPosition(centerX, 10, Align.bottom);
        coinsTitle.setPosition(centerX, panelButton.getTop(), Align.bottom);
        titleLabel.setPosition(centerX, coinsTitle.getTop() + 10, Align.bottom);

        scrollContainer.addActor(titleLabel);
        scrollContainer.addActor(coinsTitle);
        scrollContainer.addActor(panelButton);

        // The container is tall enough to reach the title's top plus a 34.667-unit margin; it is
        // then shrunk to 85% about its center.
        scrollContainer.setSize(this.panel.getWidth(), titleLabel.getTop() + 34.667F);
        scrollContainer.setScale(0.85F);
        scrollContainer.setOrigin(Align.center);

        // Scroll pane configuration
        ScrollPane pane = new ScrollPane(scrollContainer);

        float paneHeight = panel.getHeight();

        pane.setSize(panel.getWidth(), paneHeight);
        // Anchoring the top-left corner at the panel height makes the pane fill the panel exactly.
        pane.setPosition(0, paneHeight, Align.topLeft);
        // Disables horizontal scrolling and keeps vertical scrolling.
        pane.setScrollingDisabled(true, false);

        panel.addActor(pane);
    }
}
