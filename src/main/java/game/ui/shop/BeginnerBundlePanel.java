/*
 * Builds the beginner-bundle shop card: a 290×165 nine-patch background, a title, a row of six
 * item columns (icon above count label) and a green price button. The constructor does everything
 * in a fixed order. It measures the icons and labels, then sizes the divider, then lays out the
 * columns, and only then places the title, row and button relative to the background. The final
 * size equals the background size, so parents can lay the card out like a fixed-size tile.
 */
package game.ui.shop;

import com.applovin.impl.sdk.m0_2;
import com.applovin.impl.sdk.utils.i0_2;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import app.render.ScaleTransformActor;
import app.task.RecordInfo;
import labels.PanelRenderer;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import util.ActionUtil;
import game.core.LabelFactory;
import app.game2.GameData;
import app.game2.Palette;

public final class BeginnerBundlePanel extends ScaleTransformActor {

    /**
     * Starting index for the layout loop over the item columns.
     */
    public static final int ZERO_INDEX = 0;
    /**
     * Font name passed in by the caller and reused for every label on the card.
     */
    public String bundleLabel;

    public BeginnerBundlePanel(RecordInfo bundle, String label) {
        super(Align.center);
        bundleLabel = label;

        final NinePatch panel = ActionUtil.atlas.createPatch("beginner_bundle_container");
        final float panelW = 290f;
        final float panelH = 165f;

        final Actor header = new NinePatchGroup(panel, panelW, panelH);

        final ScaleTransformActor contents = new ScaleTransformActor(Align.center);

        // Six columns: no-ads, divider, coins, shuffle, undo and parking. Both arrays below must
        // have exactly this length.
        final int itemCount = 6;

        // Slot 1 is left null here and filled with the divider after the tallest icon is known, so
        // the first measuring pass skips it.
        Actor[] offers = new Actor[] {
                new AtlasImageGroup(ActionUtil.atlas, "no_add_icon_beginners_bundle"), null,
                new AtlasImageGroup(ActionUtil.atlas, "coin_icon_beginners_bundle"),
                new AtlasImageGroup(ActionUtil.atlas, "shuffle_icon_beginners_bundle"),
                new AtlasImageGroup(ActionUtil.atlas, "undo_icon_beginners_bundle"),
                new AtlasImageGroup(ActionUtil.atlas, "parking_icon_beginners_bundle")
        };

        // Counts come from the record: coins from priority and boosters from the values map by id.
        // String concatenation means a missing booster id shows as "xnull" rather than failing.
        // Slot 1 has no label.
        PanelRenderer[] offerLabels = new PanelRenderer[]{
                LabelFactory.createScaledLabel(GameData.localizeLabel("shop_no_ads_item_label"), GameData.localize("beginner_bundle_items"), Palette.itemText, label),
                null,
                LabelFactory.createScaledLabel(bundle.priority + "", GameData.localize("beginner_bundle_items"), Palette.itemText, label),
                LabelFactory.createScaledLabel("x" + bundle.values.get("BOOSTER_SHUFFLE_ID"), GameData.localize("beginner_bundle_items"), Palette.itemText, label),
                LabelFactory.createScaledLabel("x" + bundle.values.get("BOOSTER_RETURN_ID"), GameData.localize("beginner_bundle_items"), Palette.itemText, label),
                LabelFactory.createScaledLabel("x" + bundle.values.get("BOOSTER_MORE_PARKING_ID"), GameData.localize("beginner_bundle_items"), Palette.itemText, label)
        };

        // After the first pass, dynamicHeight holds the tallest icon height and dynamicWidth holds
        // the tallest label height. Together they form the icon row and the label row.
        float dynamicWidth = 0f;
        float dynamicHeight = 0f;

        for (int i = 0; i < itemCount; i++) {
            Actor offer = offers[i];
            if (offer != null) {
                dynamicHeight = Math.max(dynamicHeight, offer.getHeight());
            }
            offer = offerLabels[i];
            if (offer != null) {
                // Despite the variable name, this takes the label's height, so the label row is as
                // tall as the tallest label.
                dynamicWidth = Math.max(dynamicWidth, offer.getHeight());
            }
        }

        // The divider has zero requested width and spans the full icon-row height. It therefore
        // gets its column slot like any icon.
        offers[1] = new NinePatchGroup(ActionUtil.atlas.createPatch("beginner_bundle_divider"), 0, dynamicHeight);

        float sepLength = 5f;
        // Starts at minus the gap so the first column begins at x = 0 after the gap is added.
        float offsetX = -sepLength;
        for (int i = ZERO_INDEX; i < itemCount; i++) {
            offsetX += sepLength;
            Actor offer = offers[i];
            if (offer != null) {
                // Each column is as wide as the wider of its icon and its label. Example: icon 40
                // and label 50 give a column of 50. The first column is then centred at 25, and
                // the next one starts at 55.
                float colWidth = offer.getWidth();
                if (offerLabels[i] != null) {
                    colWidth = Math.max(colWidth, offerLabels[i].getWidth());
                }
                // Icons are centred in the upper row, offset upward by the label-row height.
                // Labels sit centred in the lower row.
                offers[i].setPosition(offsetX + colWidth / 2, dynamicHeight / 2 + dynamicWidth, Align.center);
                contents.addActor(offers[i]);

                if (offerLabels[i] != null) {
                    offerLabels[i].setPosition(offsetX + colWidth / 2, dynamicWidth / 2, Align.center);
                    contents.addActor(offerLabels[i]);
                }

                offsetX += colWidth;
            }
        }
        // offsetX now equals the total row width including the gaps. The height is the icon row
        // plus the label row.
        contents.setSize(offsetX, dynamicHeight + dynamicWidth);


        final Actor title = LabelFactory.createLocalizedLabel("shop_beginners_bundle_item_label", Palette.itemText, label);

        // Button text is the record's label and type joined by a space.
        final String cost = bundle.label + " " + bundle.type;
        final ScaleTransformActor action = new ScaleTransformActor(Align.center);
        final Actor price = LabelFactory.createScaledLabel(cost, GameData.localize("coins_shop_item_btn_label"), Palette.buttonText, label);
        final Actor btnBg = new NinePatchGroup(ActionUtil.atlas.createPatch("small_green_btn"), 128, 0);
        action.addActor(btnBg);
        action.addActor(price);
        // Centring uses the background's own size, so the price stays centred whatever height the
        // nine-patch ends up with.
        price.setPosition(btnBg.getWidth() / 2, btnBg.getHeight() / 2, Align.center);
        action.setSize(btnBg.getWidth(), btnBg.getHeight());
        ActionUtil.attachAction(action, new m0_2(11));

        // The button sits 10 units above the card bottom and the title hangs from the card top.
        // The item row is centred halfway between the title's bottom edge and the button's top
        // edge, so it must be positioned after both.
        action.setPosition(header.getWidth() / 2, 10, Align.bottom);
        title.setPosition(header.getWidth() / 2, header.getTop(), Align.top);
        contents.setPosition(header.getWidth() / 2, (title.getY() + action.getTop()) / 2, Align.center);

        // Add order is draw order: the background goes first so it stays behind everything else.
        addActor(header);
        addActor(contents);
        addActor(title);
        addActor(action);

        ActionUtil.attachAction(action, new i0_2(26, this, bundle));

        // Background size becomes the card size, overriding any size implied by the children.
        setSize(header.getWidth(), header.getHeight());
    }
}
