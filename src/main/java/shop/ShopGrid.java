package shop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.task.RecordLookup;
import game.ui.shop.CoinPackPanel;

/**
 * Builds the shop's coin packs (coins.150 to coins.8000 of the catalog) as a grid of CoinPackPanels,
 * three on the top row and two centred below; the shop page and ShopPopup both show it.
 */
public final class ShopGrid {
    public static ShopGrid instance;
    public static final String[] PACKS = {"coins.150", "coins.650", "coins.1800", "coins.4000", "coins.8000"};

    public final Group createCoinsPanel(String batchGroup) {
        Group grid = new Group();
        grid.setTransform(false);
        float gap = 10.0F;
        float cellWidth = 0.0F;
        float cellHeight = 0.0F;
        Actor[] panels = new Actor[PACKS.length];
        for (int i = 0; i < PACKS.length; i++) {
            panels[i] = new CoinPackPanel(RecordLookup.getRecord(PACKS[i]), batchGroup);
            cellWidth = panels[i].getWidth();
            cellHeight = panels[i].getHeight();
        }
        float width = 3.0F * cellWidth + 2.0F * gap;
        for (int i = 0; i < panels.length; i++) {
            int row = i < 3 ? 0 : 1;
            int column = i < 3 ? i : i - 3;
            float rowStart = row == 0 ? 0.0F : (cellWidth + gap) / 2.0F;
            panels[i].setPosition(rowStart + column * (cellWidth + gap), (1 - row) * (cellHeight + gap));
            grid.addActor(panels[i]);
        }
        grid.setSize(width, 2.0F * cellHeight + gap);
        return grid;
    }
}
