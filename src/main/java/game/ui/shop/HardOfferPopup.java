/*
 * Builds a bundle offer card from a RecordInfo: a title flanked by two skull icons, a row of
 * reward icons with count labels, a sale badge, and a buy button whose click runs TimedAction with
 * code 10. The reward row is laid out in two passes. The first pass measures the icons and labels.
 * The second places them left to right, with every icon after the divider inside a shared
 * background strip. Finally the title, row and button are stacked inside a 340 by 180 container.
 */
package game.ui.shop;

import util.ActionUtil;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import app.render.ScaleTransformActor;
import app.task.RecordInfo;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import labels.PanelRenderer;
import game.core.LabelFactory;
import game.core.TimedAction;
import app.game2.GameData;
import app.game2.Palette;

public final class HardOfferPopup extends ScaleTransformActor {
    /**
     * The offer shown; its label and type form the button text, and its priority and values fill
     * the item counts.
     */
    public RecordInfo bundle;

    public HardOfferPopup(RecordInfo bundle) {
        super(1);
        this.bundle = bundle;

        String iconLabel;
        PanelRenderer label;

        var container = new NinePatchGroup(ActionUtil.popupAtlas.createPatch("hard_offer_container"), 340, 180);
        var hotLabel = new AtlasImageGroup(ActionUtil.popupAtlas, "sale_badge_fifty");

        var contentContainer = new ScaleTransformActor(1);

        // Parallel to labels by index: slot 0 is coins, slot 1 is filled by the vertical divider
        // after measuring, and slots 2 to 5 go inside the strip.
        var icons = new Actor[] {
                new AtlasImageGroup(ActionUtil.popupAtlas, "small_coin_pile_icon"), // Coins
                null,
                new AtlasImageGroup(ActionUtil.popupAtlas, "heart_small_icon"), // Hearts
                new AtlasImageGroup(ActionUtil.popupAtlas, "shuffle_icon_small"), // shuffle
                new AtlasImageGroup(ActionUtil.popupAtlas, "undo_icon_small"), // undo
                new AtlasImageGroup(ActionUtil.popupAtlas, "parking_icon_small") // parking
        };

        iconLabel = GameData.getLabelStyle("hard_level_bundle_items");
        var labels = new PanelRenderer[] {
                LabelFactory.createScaledLabel(""+bundle.priority, iconLabel, Palette.popupText, "PopupAbs"),
                null,
                LabelFactory.createScaledLabel((Integer) bundle.values.get("UNLIMITED_LIVES_TIMER_ID") / 3600000L + GameData.getText("hard_level_bundle_unlimited_hour"), iconLabel, Palette.popupText, "PopupAbs"),
                LabelFactory.createScaledLabel("x"+bundle.values.get("BOOSTER_SHUFFLE_ID"), iconLabel, Palette.popupText, "PopupAbs"),
                LabelFactory.createScaledLabel("x"+bundle.values.get("BOOSTER_RETURN_ID"), iconLabel, Palette.popupText, "PopupAbs"),
                LabelFactory.createScaledLabel("x"+bundle.values.get("BOOSTER_MORE_PARKING_ID"), iconLabel, Palette.popupText, "PopupAbs")
        };

        float maxIconHeight = 0;
        float maxLabelHeight = 0;
        float maxWidth = 0;

        // Slot 1 is still null here, so the divider adds neither width nor height to these totals.
        for (int i = 0; i < icons.length; i++) {
            var icon = icons[i];
            if (icon != null) {
                maxIconHeight = Math.max(maxIconHeight, icon.getHeight());
                maxWidth += icons[i].getWidth();
            }

            var label2 = labels[i];
            if (label2 != null) {
                maxLabelHeight = Math.max(maxLabelHeight, label2.getHeight());
            }
        }

        // Zero width and as tall as the tallest icon; once in slot 1 it is placed at the current
        // offset and takes no horizontal room.
        var verticalDivider = new NinePatchGroup(ActionUtil.popupAtlas.createPatch("vertical_stick"), 0, maxIconHeight);

        icons[1] = verticalDivider;

        // Strip width is the summed icon widths minus the coin icon, plus 30. The second pass
        // spends 24 of that 30 on gaps: 6 before the first boxed icon and 6 before each of the
        // next three. For example, five 40-wide icons give 200 - 40 + 30 = 190.
        var centerBg = new NinePatchGroup(ActionUtil.popupAtlas.createPatch("hard_offer_icons_container"), (maxWidth - icons[0].getWidth()) + 30, maxIconHeight + 6);

        float offset = 0f;
        // With Align.left, y is the strip's vertical center, so this puts the strip's bottom edge
        // on top of the label band.
        float cy = (centerBg.getHeight()/2) + maxLabelHeight;
        // Each column is as wide as the wider of its icon and label. The icon is centered above
        // the label band and the label is centered within it. offset advances by the column width
        // plus the fixed gaps.
        for (int i = 0; i < icons.length; i ++) {
            float width;
            if (i == 2) {
                // centerBg
                offset += 6;
                centerBg.setPosition(offset, cy, Align.left);
                contentContainer.addActor(centerBg);
                offset += 6;
            } else if (i > 2) {
                offset += 6;
            }
            if (icons[i] != null) {
                width = icons[i].getWidth();
                if (labels[i] != null) {
                    width = Math.max(width, labels[i].getWidth());
                }

                icons[i].setPosition(offset + (width/2), maxIconHeight / 2 + maxLabelHeight, Align.center);
                contentContainer.addActor(icons[i]);
                if (labels[i] != null) {
                    labels[i].setPosition(offset + (width/2), (maxLabelHeight / 2) , Align.center);
                    contentContainer.addActor(labels[i]);
                }
                offset += width;
            }
        }

        contentContainer.setSize(offset, maxIconHeight + maxLabelHeight);

        var textLabel = LabelFactory.createLocalizedLabel("hard_level_bundle_title", Palette.popupText, "PopupAbs");
        var icon1 = new AtlasImageGroup(ActionUtil.popupAtlas, "skull_icon");
        var icon2 = new AtlasImageGroup(ActionUtil.popupAtlas, "skull_icon");

        var text = bundle.label+" "+bundle.type;
        var actionBtn = new ScaleTransformActor(1);
        label = LabelFactory.createScaledLabel(text, GameData.getLabelStyle("coins_shop_item_btn_label"), Palette.popupText, "PopupAbs");

        // Button width is the text width plus 60, so longer price texts widen the button.
        var button = new NinePatchGroup(ActionUtil.uiAtlas.createPatch("small_green_btn"), label.getWidth() + 60, 0);
        actionBtn.addActor(button);
        actionBtn.addActor(label);
        label.setPosition(button.getWidth()/2, button.getHeight()/2, Align.center);
        actionBtn.setSize(button.getWidth(), button.getHeight());
        ActionUtil.onClick(actionBtn, new TimedAction(this, 10));

        actionBtn.setPosition(container.getWidth()/2, 10, Align.bottom);

        // The title row is one label plus two icons and two 4-unit gaps. It is centered
        // horizontally, with its vertical center 10 units plus half the row height below the
        // container's top.
        float textWidth = textLabel.getWidth() + icon1.getWidth() * 2 + 8;
        float textHeight = Math.max(textLabel.getHeight(), icon1.getHeight());
        icon1.setPosition(container.getWidth()/2 - textWidth/2, container.getTop() - 10 - textHeight/2, Align.left);
        textLabel.setPosition(icon1.getRight() + 4, icon1.getY(Align.center), Align.left);
        icon2.setPosition(textLabel.getRight() + 4, icon1.getY(Align.center), Align.left);

        // The reward row is centered halfway between the title's bottom and the button's top.
        contentContainer.setPosition(container.getWidth()/2, (textLabel.getY() + actionBtn.getTop())/2, Align.center);
        // The sale badge is centered 15 units in from the top-right corner.
        hotLabel.setPosition(container.getWidth() - 15, container.getHeight() - 15, Align.center);

        // Add order is draw order: the container is drawn first, underneath, and the button last,
        // on top.
        addActor(container);
        addActor(contentContainer);
        addActor(icon1);
        addActor(icon2);
        addActor(hotLabel);
        addActor(textLabel);
        addActor(actionBtn);

        this.setSize(container.getWidth(), container.getHeight());
    }
}
