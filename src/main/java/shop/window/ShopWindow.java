/*
 * Builds the shop page from three layers: a tiled background, a scrolling list holding the
 * featured and coin sections, and a header with the title, canopy art and a coin panel. All of
 * them go through WindowBase's addActor overrides into its content group. The header's coin panel
 * is stored in shopBatch, which reset2 and refresh later update. draw paints the children first
 * and then renders whatever is grouped under the window's batch-group key.
 */
package shop.window;

import app.game.GameScreen;
import game.progress.ItemTracker;
import app.task.TaskQueue;

import app.ui.actors.ScalableImageGroup;

import app.ui.menu.BottomMenuBar;

import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import app.ui.widgets.ResettableGroup;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import util.ActionUtil;

import game.core.Display;
import game.core.LabelFactory;
import game.core.ViewportMetrics;

import labels.PanelRenderer;

import app.game2.Palette;

import game.ui.shop.CoinPanel;

public final class ShopWindow extends WindowBase {
   /**
    * Assigned by ShopHeader's constructor, which runs inside this window's constructor, so it is
    * set before the constructor returns.
    */
   public CoinPanel shopBatch;
   public NinePatchGroup background;
   public static final int DEFAULT_INDEX = 0;

   public ShopWindow(BottomMenuBar menuBar) {
      NinePatch patch = ActionUtil.atlas.createPatch("bg_shop");
      float width = Display.width();
      float height = Display.height();
      // The background spans three screen widths by two screen heights; for example, 2160 by 2560
      // on a 720 by 1280 display.
      this.background = new NinePatchGroup(patch, 3.0F * width, 2.0F * height);
      ShopWindow.ShopHeader header = new ShopWindow.ShopHeader();
      // Align 10 is top-left (top 2 plus left 8), so the header's top-left corner sits on the
      // screen's top edge.
      header.setPosition(0.0F, Display.height(), 10);
      ShopScrollGroup scrollContent = new ShopScrollGroup();
      // With transform off, the group draws its children without pushing its own matrix onto the
      // batch.
      scrollContent.setTransform(false);
      // Every list section shares the inner-scroll group key, which is distinct from the key the
      // header's coin panel uses.
      Actor coinsPanel = ActionUtil.createCoinsPanel("ShopWindow_BATCH_GROUP_INNER_SCROLL");
      Actor featuredPanel = ActionUtil.createFeaturedPanel("ShopWindow_BATCH_GROUP_INNER_SCROLL");
      Actor coinsTitle = ActionUtil.createTitle("coins_shop_coins_title", "ShopWindow_BATCH_GROUP_INNER_SCROLL");
      Actor featuredTitle = ActionUtil.createTitle("coins_shop_featured_title", "ShopWindow_BATCH_GROUP_INNER_SCROLL");
      float centerX = Display.width() / 2.0F;
      // Stack the sections bottom-up: coins panel, its title, featured panel, its title.
      coinsPanel.setPosition(centerX, 20.0F, 4);
      // Align 4 is bottom-centre, so each y is a bottom edge: the coins title rests on the coins
      // panel, the featured panel starts 10 above that title, and the featured title overlaps the
      // panel by 10.
      coinsTitle.setPosition(centerX, coinsPanel.getTop(), 4);
      featuredPanel.setPosition(centerX, coinsTitle.getTop() + 10.0F, 4);
      featuredTitle.setPosition(centerX, featuredPanel.getTop() - 10.0F, 4);
      scrollContent.addActor(featuredTitle);
      scrollContent.addActor(featuredPanel);
      scrollContent.addActor(coinsTitle);
      scrollContent.addActor(coinsPanel);
      // The content height is the top of the highest actor plus a margin of 34.667.
      scrollContent.setSize(Display.width(), featuredTitle.getTop() + 34.667F);
      ScrollPane scrollPane = new ScrollPane(scrollContent);
      float contentHeight = scrollContent.getHeight();
      // The pane's top sits 34.667 above the header's bottom edge, tucked under the header, which
      // is added last and so draws over it.
      float paneTop = header.getY() + 34.667F;
      float bottomInset = Display.bottomInset;
      // The pane fills the space between the header and the bottom menu, but never exceeds its content.
      float paneHeight = Math.min(contentHeight, paneTop - (menuBar.getTop() + bottomInset - 10.0F));
      scrollPane.setSize(Display.width(), paneHeight);
      scrollPane.setPosition(0.0F, header.getY() + 34.667F, 10);
      // Only horizontal scrolling is disabled, so the list scrolls vertically.
      scrollPane.setScrollingDisabled(true, false);
      // Add order is draw order: the background first, then the list, then the header on top.
      this.addActor(this.background);
      this.addActor(scrollPane);
      this.addActor(header);
   }

   @Override
   public final void reset2() {
      // Resets the coin panel, then replaces every queued task with a single new task at the
      // front.
      this.shopBatch.reset();
      TaskQueue.getInstance().tasks.clear();
      com.applovin.impl.sdk.m0_2 task = new com.applovin.impl.sdk.m0_2(22);
      TaskQueue.instance.tasks.addFirst(task);
   }

   /** After a purchase: the shop page's coin panel shows the new balance. */
   public static void refresh() {
      // Acts only when a game screen exists and page 0 of its board is a shop window; otherwise
      // the call does nothing.
      if (GameScreen.instance != null && GameScreen.instance.board.pages[0] instanceof ShopWindow) {
         ((ShopWindow) GameScreen.instance.board.pages[0]).shopBatch.setCoins(ItemTracker.getCoins());
      }
   }

   @Override
   public final void draw(Batch batch, float parentAlpha) {
      // The grouped drawing runs after the children, so whatever it draws lands over them.
      super.draw(batch, parentAlpha);
      PanelRenderer.drawGroup(batch, "ShopWindow_BATCH_GROUP");
   }

   /**
    * Top bar of the shop: a nine-patch backdrop, a canopy drawn from one region beside its mirror,
    * the localized title and the coin panel. Its constructor also sets the outer window's
    * shopBatch.
    */
   public final class ShopHeader extends ResettableGroup {
      public ShopHeader() {
         this.setTransform(false);
         NinePatch ninePatch = ActionUtil.atlas.createPatch("menu_top_tab");
         // The backdrop is 3 wider than the screen and 300 plus the top inset tall, so it also
         // covers the inset area.
         NinePatchGroup top = new NinePatchGroup(ninePatch, Display.width() + 3.0F, ViewportMetrics.topInset() + 300.0F);
         ShopWindow.this.shopBatch = new CoinPanel("ShopWindow_BATCH_GROUP");
         AtlasImageGroup tab = new AtlasImageGroup(ActionUtil.atlas, "shop_canopy_FLIP_X");
         TextureRegion canopyRegion = new TextureRegion(ActionUtil.atlas.findRegion("shop_canopy_FLIP_X"));
         // Region width in texture pixels is the U span times the texture width; for example,
         // (0.75 − 0.25) × 1024 = 512.
         float regionWidth = (canopyRegion.getU2() - canopyRegion.getU()) * canopyRegion.getTexture().getWidth();
         float scale = ActionUtil.atlas.getGraphicsScale();
         // Crop the mirrored canopy so it covers at most half of the screen width.
         if (regionWidth / scale > Display.width() / 2.0F) {
            // With scale 1 on a 720-wide display, a 512-pixel region exceeds 360, so cropWidth =
            // 360 + 3 = 363 and the left U moves to 363 / texture width before U2, keeping the
            // right end.
            float halfWidth = Display.width() / 2.0F;
            float cropWidth = ActionUtil.atlas.getGraphicsScale() * halfWidth + 3.0F;
            canopyRegion.setRegion(canopyRegion.getU2() - cropWidth / canopyRegion.getTexture().getWidth(), canopyRegion.getV(), canopyRegion.getU2(), canopyRegion.getV2());
         }

         // Flipping after the crop mirrors only the part that was kept.
         canopyRegion.flip(true, false);
         // Dividing by the atlas graphics scale turns texture pixels into display units, matching
         // the crop test above.
         ScalableImageGroup flippedCanopy = new ScalableImageGroup(canopyRegion, 1.0F / ActionUtil.atlas.getGraphicsScale());
         flippedCanopy.setDrawable(new TextureRegionDrawable(canopyRegion));
         Actor title = LabelFactory.createLocalizedLabel("shop_window_title", Palette.titleStyle, "ShopWindow_BATCH_GROUP");
         // The tab's right edge ends 2 past the centre and the mirrored canopy starts 2 before it,
         // so the two halves overlap by 4.
         tab.setPosition(Display.width() / 2.0F - tab.getWidth() + 2.0F, 0.0F);
         flippedCanopy.setPosition(Display.width() / 2.0F - 2.0F, 0.0F);
         // The backdrop's bottom-centre sits 2 below the tab's top.
         top.setPosition(Display.width() / 2.0F, tab.getTop() - 2.0F, 4);
         // The title's centre (align 1) and the coin panel's left edge (align 8) share one height,
         // 30 above the tab.
         title.setPosition(Display.width() / 2.0F, tab.getTop() + 30.0F, 1);
         ShopWindow.this.shopBatch.setPosition(Display.leftInset + 10.0F, tab.getTop() + 30.0F, 8);
         this.addActor(top);
         this.addActor(tab);
         this.addActor(flippedCanopy);
         this.addActor(title);
         this.addActor(ShopWindow.this.shopBatch);
         // The height reaches 60 above the tab plus the top inset; the window derives the list's
         // top from the y this size gives.
         this.setSize(Display.width(), tab.getTop() + 60.0F + ViewportMetrics.topInset());
      }
   }
}
