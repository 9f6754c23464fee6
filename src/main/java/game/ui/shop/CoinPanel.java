/*
 * Builds the top-bar coin counter: a stretched bar, a coin icon, a plus icon and a count label,
 * grouped and wrapped in a PulseActor. The displayed count is kept in coins and starts as
 * ItemTracker's coins minus RewardQueue.rewardCount. addCoins, setCoins and reset rewrite the
 * label and re-center it in place. A click anywhere on the panel runs DeferredUpdate in mode 0.
 */
package game.ui.shop;

import util.ActionUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.UnifiedTextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ScalableNonTransformableGroup;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Null;

import app.locale.LocaleBundles;
import app.render.ScaleTransformActor;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import labels.PanelRenderer;
import game.core.LabelFactory;
import game.rewards.RewardQueue;
import game.progress.ItemTracker;
import app.game2.Palette;
import ui.effects.PulseActor;

public final class CoinPanel extends ScaleTransformActor {
    public static final Color COIN_TEXT_COLOR = Palette.panelText;
    public ScalableNonTransformableGroup group;
    public PanelRenderer coinLabel;
    public PulseActor effect;
    /**
     * Shown value, which can differ from ItemTracker's total while rewards are queued or after
     * addCoins.
     */
    public int coins = 0;

    public CoinPanel() {
        this(ActionUtil.uiAtlas);
    }

    /**
     * Builds the default panel first, then swaps in a label made with the given scale name.
     */
    public CoinPanel(String scale) {
        this(ActionUtil.uiAtlas, scale);
    }

    public CoinPanel(UnifiedTextureAtlas atlas) {
        super(1);
        var bgDrawable = atlas.createPatch("ui_bar");
        float width = 140;
        Actor background = new NinePatchGroup(bgDrawable, width, 0F, 1f / ActionUtil.uiAtlas.getGraphicsScale());

        coins = ItemTracker.getCoins() - RewardQueue.rewardCount;
        coinLabel = LabelFactory.createScaledLabel(
                "" + coins,
                LocaleBundles.instance.getSecondaryString("money_count_upper_panel"),
                COIN_TEXT_COLOR,
                "main");

        Actor coinIcon = new AtlasImageGroup(atlas, "top_ui_coin");
        Actor plusIcon = new AtlasImageGroup(atlas, "top_ui_green_plus");

        // The bar's left edge sits 15 units left of the coin icon's center, so the icon overlaps
        // its left end; the label is centered between 10 units before the icon's right edge and
        // the bar's right edge.
        background.setPosition(coinIcon.getX(Align.center) - 15, coinIcon.getY(Align.center), Align.left);
        plusIcon.setX(coinIcon.getRight(), Align.right);
        coinLabel.setPosition((background.getRight() + coinIcon.getRight() - 10) / 2, background.getY(Align.center), Align.center);

        group = new ScalableNonTransformableGroup();

        group.addActor(background);
        group.addActor(coinIcon);
        group.addActor(plusIcon);
        group.addActor(coinLabel);

        // Group bounds run from the origin to the bar's right edge and the icon's top, which also
        // sets this panel's size below.
        group.setSize(background.getRight(), coinIcon.getTop());
        // The centered origin is set before the group is handed to the pulse effect, so any
        // scaling of the group is done about its middle.
        group.setOrigin(Align.center);

        effect = new PulseActor(group);
        effect.period = 0.1;

        addActor(effect);

        setSize(group.getWidth(), group.getHeight());
        // Mode 0 opens the shop or switches the board page; see DeferredUpdate.
        ActionUtil.onClick(this, new DeferredUpdate(this, 0));
    }

    public CoinPanel(UnifiedTextureAtlas atlas, String scale) {
        this(atlas);

        // Reuses the count already computed by the default constructor.
        var newLabel = LabelFactory.createScaledLabel(
                coins + "",
                LocaleBundles.instance.getSecondaryString("money_count_upper_panel"),
                COIN_TEXT_COLOR,
                scale);

        newLabel.setPosition(coinLabel.getX(Align.center), coinLabel.getY(Align.center), Align.center);

        // The new label is inserted right after the old one before the old one is removed, so it
        // keeps the old label's place in the draw order.
        coinLabel.getParent().addActorAfter(coinLabel, newLabel);
        coinLabel.remove();
        coinLabel = newLabel;
    }

    /**
     * Adds to the shown value rather than rereading ItemTracker; e.g. 100 shown plus addCoins(25)
     * shows "125". The center is captured first because pack changes the size while the position
     * stays anchored at the lower-left corner.
     */
    public final void addCoins(int coins) {
        float x = coinLabel.getX(Align.center);
        float y = coinLabel.getY(Align.center);

        this.coins += coins;

        coinLabel.setText("" + this.coins);
        coinLabel.pack();

        coinLabel.setPosition(x, y, Align.center);
    }

    public final void setCoins(int coins) {
        // Skips the relayout when the value is unchanged.
        if (this.coins != coins) {
            float x = coinLabel.getX(Align.center);
            float y = coinLabel.getY(Align.center);

            this.coins = coins;

            coinLabel.setText("" + this.coins);
            coinLabel.pack();

            coinLabel.setPosition(x, y, Align.center);
        }
    }

    @Override
    @Null
    public final Actor hit(float x, float y, boolean touch) {
        if (touch && !this.isTouchable()) {
            return null;
        } else if (!this.isVisible()) {
            return null;
        } else {
            return x >= 0.0F && x < this.getWidth() && y >= 0.0F && y < this.getHeight() ? this : null;
        }
    }

    @Override
    public final void reset() {
        // Uses the same formula as the constructor, dropping any changes made by addCoins or
        // setCoins.
        coins = ItemTracker.getCoins() - RewardQueue.rewardCount;
        float x = coinLabel.getX(Align.center);
        float y = coinLabel.getY(Align.center);

        coinLabel.setText("" + coins);
        coinLabel.pack();

        coinLabel.setPosition(x, y, Align.center);
    }
}
