/*
 * Builds one coin-pack shop tile: a 140×165 nine-patch background, a pile icon chosen by pack
 * name, an "xN" count and a price button. The constructor places the button first because the
 * count label is anchored to the button's top-right corner. The tile takes the background's size.
 */
package game.ui.shop;

import com.applovin.impl.sdk.utils.i0_2;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import app.render.ScaleTransformActor;
import app.task.RecordInfo;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import util.ActionUtil;
import game.core.LabelFactory;
import app.game2.GameData;
import app.game2.Palette;

public final class CoinPackPanel extends ScaleTransformActor {

    public static final int ZERO_INDEX = 0;
    /**
     * Font name passed to the price label and later children. This field holds the caller's font
     * name, not the pack's product id.
     */
    public String packId;

    /**
     * Fixed y for the icon centre, in the upper part of the 165-tall tile.
     */
    public float iconY = 113.333f;

    public CoinPackPanel(RecordInfo shop, String label) {
        super(Align.center);
        packId = label;

        final NinePatch panel = ActionUtil.atlas.createPatch("coins_container");
        final float panelW = 140f;
        final float panelH = 165f;

        final Actor header = new NinePatchGroup(panel, panelW, panelH);

        final Actor icon;
        // Icon art depends only on the product name. Any name outside these five cases gets an
        // AtlasImageGroup built with a null region name.
        switch (shop.name) {
            case "coins.150":
                icon = new AtlasImageGroup(ActionUtil.atlas, "mid_coin_pile"); break;
            case "coins.650":
                icon = new AtlasImageGroup(ActionUtil.atlas, "big_coin_pile"); break;
            case "coins.1800":
                icon = new AtlasImageGroup(ActionUtil.atlas, "coin_bag"); break;
            case "coins.4000":
                icon = new AtlasImageGroup(ActionUtil.atlas, "coin_cauldron"); break;
            case "coins.8000":
                icon = new AtlasImageGroup(ActionUtil.atlas, "coin_safe"); break;
            default:
                icon = new AtlasImageGroup(ActionUtil.atlas, (String) null); break;
        }
        // Count shows the record's priority as the coin amount, e.g. "x650".
        final Actor count = LabelFactory.createScaledLabel("x" + shop.priority, GameData.localize("coins_shop_item_count_label"), Palette.countText, label);

        // Button text is the record's label and type joined by a space.
        final String cost = shop.label + " " + shop.type;
        final ScaleTransformActor action = new ScaleTransformActor(Align.center);
        final Actor price = LabelFactory.createScaledLabel(cost, GameData.localize("coins_shop_item_btn_label"), Palette.buttonText, packId);
        final NinePatch btn = ActionUtil.atlas.createPatch("small_green_btn");
        final Actor btnBg = new NinePatchGroup(btn, 128, 0);
        action.addActor(btnBg);
        action.addActor(price);
        price.setPosition(btnBg.getWidth() / 2, btnBg.getHeight() / 2, Align.center);
        action.setSize(btnBg.getWidth(), btnBg.getHeight());

        icon.setPosition(header.getWidth() / 2, iconY, Align.center);
        action.setPosition(header.getWidth() / 2, 10, Align.bottom);
        // Count's bottom-right corner sits 15 units in from the button's right edge and 2 units
        // above its top, so it must be placed after the button.
        count.setPosition(action.getRight() - 15, action.getTop() + 2, Align.bottomRight);

        // Add order is draw order: the background goes behind the icon, count and button.
        addActor(header);
        addActor(icon);
        addActor(count);
        addActor(action);

        ActionUtil.attachAction(action, new i0_2(27, this, shop));

        setSize(header.getWidth(), header.getHeight());
    }
}
