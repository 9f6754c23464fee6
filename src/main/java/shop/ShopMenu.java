package shop;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.game2.GameData;
import app.game2.Palette;
import app.task.RecordInfo;
import app.task.RecordLookup;
import game.core.LabelFactory;
import game.ui.shop.BeginnerBundlePanel;
import game.ui.shop.NoAdsPopup;

/**
 * Builds the shop's featured offers (the beginner bundle while it is on sale, and "no ads" while
 * ads are on) side by side, and the section titles.
 */
public final class ShopMenu {
    public static ShopMenu instance;

    public final Group createFeaturedPanel(String batchGroup) {
        Group row = new Group();
        row.setTransform(false);
        float x = 0.0F;
        float height = 0.0F;
        RecordInfo bundle = RecordLookup.getRecord("beginner.bundle");
        if (bundle != null) {
            Actor panel = new BeginnerBundlePanel(bundle, batchGroup);
            panel.setPosition(x, 0.0F);
            row.addActor(panel);
            x = panel.getRight() + 10.0F;
            height = panel.getHeight();
        }
        if (!GameData.getSettings().noAds) {
            Actor panel = new NoAdsPopup(RecordLookup.getRecord("no.ads"), batchGroup);
            panel.setPosition(x, 0.0F);
            row.addActor(panel);
            x = panel.getRight();
            height = Math.max(height, panel.getHeight());
        }
        row.setSize(x, height);
        return row;
    }

    public final Actor createTitle(String key, String batchGroup) {
        return LabelFactory.createLocalizedLabel(key, Palette.titleColor, batchGroup);
    }
}
