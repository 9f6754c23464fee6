/*
 * Base popup that draws a background sized by popupType, a ribbon with the title fitted to it, and
 * a close button when closable, then sizes the panel to those pieces and centres it. Both
 * constructors set the fields and then call buildContent, so a subclass override runs during this
 * constructor, before the subclass's own fields are assigned.
 */
package app.popup2;

import util.ActionUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TransformableBitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.locale.LocaleBundles;
import app.render.ScaleTransformActor;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import app.game2.GameData;
import game.core.Display;
import game.core.LabelFactory;
import game.core.TimedAction;
import game.ui.FontManager;
import labels.PanelRenderer;

public class TitlePopup extends ContestRewardBase {
    public static final int DEFAULT_MODE = 0;
    public boolean closable;
    public String title;
    /**
     * Chooses the background height in buildContent; 6 also narrows the width to 320.
     */
    public int popupType;

    /**
     * Builds a non-closable type 6 popup whose title is the victory_title_format string filled
     * with args.
     */
    public TitlePopup(Object... args) {
        super(0);
        this.popupType = 6;
        this.title = LocaleBundles.instance.bundle.format("victory_title_format", args);
        this.closable = false;
        this.buildContent(this.panel);
    }


    public TitlePopup(String keyPattern, int popupType, boolean closable) {
        super(0);
        this.popupType = popupType;
        this.title = GameData.translateKey(keyPattern);
        this.closable = closable;
        this.buildContent(this.panel);
    }

    @Override
    public void buildContent(Group parent) {
        AtlasImageGroup closeButton = new AtlasImageGroup(ActionUtil.atlas, "close_btn");
        ActionUtil.onClick(closeButton, new TimedAction(this, 14));

        NinePatch ninePatch = ActionUtil.atlas.createPatch("back_container");
        float popupHeight;
        // Types 5, 6 and 7 have fixed heights of 250, 120 and 320; any other type uses 100 × (type
        // + 2), so type 2 gives 400 and type 0 gives 200.
        switch(popupType) {
            case 5:
                popupHeight = 250;
                break;
            case 6:
                popupHeight =  120;
                break;
            case 7:
                popupHeight = 320;
                break;
            default:
                popupHeight = 100 * (popupType + 2);
        }
        float popupWidth = popupType == 6 ? 320f : 400f;

        NinePatchGroup popupBack = new NinePatchGroup(ninePatch, popupWidth, popupHeight);
        NinePatch ribbon = ActionUtil.atlas.createPatch("pink_ribbon");
        NinePatchGroup content = new NinePatchGroup(ribbon, popupBack.getWidth() + 40f, 0);
        Label.LabelStyle style = new Label.LabelStyle();
        TransformableBitmapFont font = FontManager.instance.getFont("ft_36");
        style.font = font;
        PanelRenderer panelRenderer = new PanelRenderer(title, font, Color.WHITE, "PopupAbs");

        // The title is shrunk to the ribbon width minus 68: a 400 px back makes a 440 px ribbon
        // and a 372 px limit.
        LabelFactory.fitToWidth(panelRenderer, content.getWidth() - 68f);
        // The ribbon is centred vertically on the back's top edge, and the back is then centred
        // horizontally under it.
        content.setY(popupBack.getHeight(), Align.center);
        panelRenderer.setPosition(content.getX(Align.center), content.getY() + 60.667f, Align.center);
        popupBack.setX(content.getWidth()/2, Align.center);
        // The close button's bottom-right corner sits at the ribbon's right edge, 10 px above its
        // top.
        closeButton.setPosition(content.getRight(), content.getTop()  + 10f, Align.bottomRight);
        parent.addActor(popupBack);
        parent.addActor(content);
        parent.addActor(panelRenderer);
        if (this.closable) {
            parent.addActor(closeButton);
        }

        parent.setSize(content.getRight(), content.getTop());
        parent.setOrigin(Align.center);
        float actualPanelScale = Display.scale * 1.0F;

        // After sizing to the ribbon's right and top edges, the panel is centred at (240, 480),
        // half of a 480 × 960 layout.
        parent.setPosition(480 / 2f, 960 / 2f, Align.center);
    }

    /**
     * Background width is the label width plus pad; the label is centred on it, shifted by
     * horizPos and vertPos, and the whole actor runs callback on click.
     */
    public static ScaleTransformActor buildPanel(NinePatch actionNinePatch, String key, Color textColor, float pad, Runnable callback, float vertPos, float horizPos) {
        ScaleTransformActor actionsTable = new ScaleTransformActor(Align.center);
        Actor label = LabelFactory.createLabel(key, textColor, "PopupAbs");
        NinePatchGroup actionBack = new NinePatchGroup(actionNinePatch, label.getWidth() + pad, 0);
        actionsTable.addActor(actionBack);
        actionsTable.addActor(label);
        label.setPosition(actionBack.getWidth() / 2f + horizPos, actionBack.getHeight() / 2f + vertPos, Align.center);
        actionsTable.setSize(actionBack.getWidth(), actionBack.getHeight());
        ActionUtil.onClick(actionsTable, callback);
        return actionsTable;
    }
}
