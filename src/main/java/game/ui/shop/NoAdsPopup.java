/*
 * Builds the remove-ads shop card: a 140 by 165 container, a localized title at the top, an ads
 * icon, and a buy button labeled with the source's label and type, whose click runs TimedAction
 * with code 11. productId is passed as the last argument to both label factories, the slot other
 * panels fill with names such as "PopupAbs". source is kept so PurchaseCallback can apply its
 * rewards.
 */
package game.ui.shop;

import util.ActionUtil;

import com.badlogic.gdx.utils.Align;

import app.render.ScaleTransformActor;
import app.task.RecordInfo;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import game.core.LabelFactory;
import game.core.TimedAction;
import app.game2.GameData;
import app.game2.Palette;

public final class NoAdsPopup extends ScaleTransformActor {
    public String productId;
    public RecordInfo source;

    public NoAdsPopup(RecordInfo source, String productId) {
        super(1);
        this.productId = productId;
        this.source = source;

        var container = new NinePatchGroup(ActionUtil.uiAtlas.createPatch("no_add_container"), 140, 165);
        var label = new AtlasImageGroup(ActionUtil.uiAtlas, "ads_icon");
        var priceLabel = LabelFactory.createLocalizedLabel("shop_no_ads_item_label", Palette.highlight, productId);

        var text = source.label+" "+source.type;
        var actionBtn = new ScaleTransformActor(1);
        var labelText = LabelFactory.createScaledLabel(text, GameData.getLabelStyle("coins_shop_item_btn_label"), Palette.popupText, this.productId);

        // Fixed 128-unit width, unlike HardOfferPopup, which sizes its button to the text.
        var button = new NinePatchGroup(ActionUtil.uiAtlas.createPatch("small_green_btn"), 128, 0);
        actionBtn.addActor(button);
        actionBtn.addActor(labelText);
        labelText.setPosition(button.getWidth()/2, button.getHeight()/2, Align.center);
        actionBtn.setSize(button.getWidth(), button.getHeight());
        ActionUtil.onClick(actionBtn, new TimedAction(this, 11));

        // The button sits bottom-centered 10 units up and the title is top-aligned. The icon is
        // centered between them at half the container width; centerY holds that horizontal value,
        // 70 for the 140-wide container.
        actionBtn.setPosition(container.getWidth()/2, 10, Align.bottom);
        priceLabel.setPosition(container.getWidth()/2, container.getTop(), Align.top);
        float centerY = container.getWidth()/2;
        float top = priceLabel.getY();
        label.setPosition( centerY, (actionBtn.getTop() + top)/2, Align.center);

        addActor(container);
        addActor(label);
        addActor(priceLabel);
        addActor(actionBtn);

        this.setSize(container.getWidth(), container.getHeight());
    }
}
