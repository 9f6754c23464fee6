package game.ui.shop;

import util.ActionUtil;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import app.render.ScaleTransformActor;
import app.ui.menu.BottomMenuBar;
import app.ui.widgets.AtlasImageGroup;
import labels.PanelRenderer;
import game.core.LabelFactory;
import app.game2.Palette;

/**
 * Builds one bottom-menu tab: an icon above a label, 135 units high, with an ItemClickListener for
 * its page index. setSelected slides the owner's shared tabSelected highlight onto this tab and
 * pops the icon and label. Deselecting scales both back to 1.
 */
public class SelectablePanel extends ScaleTransformActor {
    public BottomMenuBar owner;
    public AtlasImageGroup icon;
    public PanelRenderer label;

    public SelectablePanel(BottomMenuBar bottomMenuBar, int index, String iconName, String labelText, float width) {
        super(1);
        // owner is assigned before setSelected(false) runs; that branch only scales the icon and
        // label, so the tab starts unselected without touching the owner's highlight.
        setTransform(false);
        icon = new AtlasImageGroup(ActionUtil.uiAtlas, iconName);
        label = LabelFactory.createLocalizedLabel(labelText, Palette.popupText, "meta_bottom_panel_batch");
        // Bottom-center origin makes the icon's scaling grow upward from its base.
        icon.setOrigin(icon.getWidth()/2, 0);
        owner = bottomMenuBar;
        addActor(icon);
        addActor(label);
        setSize(width, 135);
        setSelected(false);
        layoutContent(width/2);
        addListener(new ItemClickListener(this, index, bottomMenuBar));
    }

    /**
     * Stacks the label and icon with an 8-unit overlap and centers the pair in the top 135 units.
     * Example: a 60-high icon and 30-high label at height 135 give a label from 26.5 to 56.5 and
     * an icon from 48.5 to 108.5, centered on 67.5.
     */
    public final void layoutContent(float xPos) {
        float iconHeight = icon.getHeight();
        float labelHeight = label.getHeight();
        float offset = 8;
        float scaledHeight = (iconHeight + labelHeight) - offset;
        float centerY = getHeight() - 135 * 0.5f;
        float labelY = centerY - (scaledHeight * 0.5f);
        label.setPosition(xPos, labelY, Align.bottom);
        label.setOrigin(Align.center);
        icon.setPosition(xPos, label.getTop() - offset, Align.bottom);
    }

    public final void setSelected(boolean b) {
        if (b) {
            // The highlight moves only when the active tab changes, but the icon and label
            // animations replay on every selected call. The highlight takes this tab's width and
            // position over 0.2 s and keeps its own height.
            if (owner.activeTab != this) {
                owner.activeTab = this;
                owner.tabSelected.addAction(Actions.parallel(Actions.sizeTo(getWidth(), owner.tabSelected.getHeight(), 0.2F, Interpolation.fastSlow), Actions.moveTo(getX(), getY(), 0.2F, Interpolation.fastSlow)));
            }

            // The icon hops 5 units up and back over 0.4 s while growing to 1.4 and settling at
            // 1.2; the label swings to 1.3 over 0.5 s.
            icon.addAction(Actions.parallel(Actions.sequence(Actions.moveBy(0.0F, 5.0F, 0.2F, Interpolation.fade), Actions.moveBy(0.0F, -5.0F, 0.2F, Interpolation.fade)), Actions.sequence(Actions.scaleTo(1.4F, 1.4F, 0.2F, Interpolation.fade), Actions.scaleTo(1.2F, 1.2F, 0.2F, Interpolation.fade))));
            label.addAction(Actions.scaleTo(1.3F, 1.3F, 0.5F, new Interpolation.SwingOut(6.0F)));
        } else {
            icon.addAction(Actions.sequence(Actions.scaleTo(1.0F, 1.0F, 0.2F, Interpolation.fade)));
            label.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F, Interpolation.fade));
        }
    }
}
