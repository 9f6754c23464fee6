/*
 * Top bar with the coin panel, the level progress panel and the settings button over a grass
 * background, registered in widgets under fixed keys. All three are top-aligned at the height of
 * the tallest one, so their top edges line up and the tallest sits on y 0. The bar's height is
 * that value plus 10.
 */
package app.ui.panels;

import game.ui.shop.CoinPanel;
import game.ui.shop.LivesPanel;

import app.render.assets.GameRegions;
import app.ui.widgets.NinePatchGroup;
import app.ui.widgets.WidgetRegistry;

import com.badlogic.gdx.scenes.scene2d.Actor;

import game.core.Display;
import game.core.ViewportMetrics;

public final class TopPanels extends WidgetRegistry {
    public CoinPanel moneyItem;
    public LevelProgressPanel levelContainer;
    public SettingsButton settingsButton;

    public TopPanels() {
        setTransform(false);

        moneyItem = new CoinPanel(GameRegions.atlas, "GamePanels_BATCH_GROUP");
        settingsButton = new SettingsButton();
        levelContainer = new LevelProgressPanel();
        new LivesPanel("GamePanels_BATCH_GROUP");
        levelContainer.updateVisibility(0,3, false);

        float s = Display.scale, W = 480;
        float collWidth = moneyItem.getWidth() + settingsButton.getWidth() + levelContainer.getWidth(),
                H = 10 + Math.max(
                        moneyItem.getHeight(),
                        Math.max(settingsButton.getHeight(), levelContainer.getHeight())
                ) + 10 + ViewportMetrics.getTopInset();

        float s2 = 20;
        Actor spriteActor = new NinePatchGroup(
                GameRegions.atlas.createPatch("bg_grass"),
                Display.getWorldHeight() + s2,
                H
        );
        float y = Math.max(
                moneyItem.getHeight(),
                Math.max(settingsButton.getHeight(), levelContainer.getHeight())
        );
        // The level panel is centered at 240. The coin panel is centered halfway between 0 and the
        // level panel's left edge, and the settings button halfway between its right edge and 480.
        // For example, a 200-wide level panel spans 140 to 340, which puts the others at 70 and
        // 410.
        levelContainer.setPosition(480 / 2f, y, 2);
        moneyItem.setPosition(levelContainer.getX()/2, y, 2);
        settingsButton.setPosition((levelContainer.getRight() + 480) / 2f, y, 2);
        spriteActor.setX(480 / 2f, 1);

        addActor(spriteActor);
        addActor(moneyItem);
        addActor(levelContainer);
        addActor(settingsButton);

        widgets.put("MONEY_ITEM", moneyItem);
        widgets.put("LEVEL_CONT", levelContainer);
        widgets.put("SETTING_BTN", settingsButton);

        setSize(480, y + 10);
    }
}
