/*
 * Shows a confirmation popup with a broken-heart icon, a description that depends on whether lives
 * are unlimited, and a red button that runs LoseAction step 0. The restartLevel flag set in the
 * constructor chooses what onDismiss does. It either records a level loss and resets the level
 * screen, or replaces the top popup with an OutOfSpacePopup. buildContent stacks its actors from
 * the bottom up, so each position depends on the one placed before it.
 */
package app.popup2;

import util.ActionUtil;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.render.ScaleTransformActor;
import app.ui.widgets.AtlasImageGroup;
import app.game.LevelScreen;
import app.screens.ActiveScreen;
import app.popup.AbstractPopup;
import app.popup.PopupManager;
import ads.video.AdCooldown;
import game.core.GameStats;
import game.core.LabelFactory;
import app.game2.Palette;
import game.rewards.LivesManager;

public final class AreYouSurePopup extends TitlePopup {
    /**
     * Read only in onDismiss, so it does not matter whether buildContent runs before it is
     * assigned.
     */
    public boolean restartLevel;

    public AreYouSurePopup(boolean z3) {
        super("are_you_sure_popup_title", 5, true);
        this.restartLevel = z3;
    }

    @Override
    public final void buildContent(Group group) {
        super.buildContent(group);
        AtlasImageGroup icon = new AtlasImageGroup(ActionUtil.extraAtlas, "heart_big_broken");
        Actor createLocalizedLabel;
        if (LivesManager.getInstance().isUnlimited()) {
            createLocalizedLabel = LabelFactory.createLocalizedLabel("are_you_sure_unlimited_popup_description", Palette.textColor, "PopupAbs");
        } else {
            createLocalizedLabel = LabelFactory.createLocalizedLabel("are_you_sure_popup_description", Palette.textColor, "PopupAbs");
        }
        // Anchors use bottom-centre alignment. The button sits 20 above the panel bottom, the
        // label 6 above the button top, and the icon 4 above the label top.
        ScaleTransformActor buildPanel = TitlePopup.buildPanel(ActionUtil.extraAtlas.createPatch("red_btn"), "are_you_sure_popup_btn", Palette.buttonTextColor, 80.0f, new LoseAction(this, 0), 2.0f, 0.0f);
        buildPanel.setPosition(group.getWidth() / 2.0f, 20.0f, 4);
        createLocalizedLabel.setPosition(group.getWidth() / 2.0f, buildPanel.getTop() + 6.0f, 4);
        icon.setPosition(group.getWidth() / 2.0f, createLocalizedLabel.getTop() + 4.0f, 4);
        group.addActor(buildPanel);
        group.addActor(createLocalizedLabel);
        group.addActor(icon);
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
        // On this path the popup is not removed from the queue here. The ad check, loss tracking
        // and reset run in that order.
        if (this.restartLevel) {
            ((LevelScreen) ActiveScreen.current).getClass();
            AdCooldown.maybeShowAd("fs_lose");
            GameStats.trackLevelEnd("level_lose", false);
            LevelScreen.resetAll();
            return;
        }
        PopupManager popupManager = PopupManager.getInstance();
        OutOfSpacePopup outOfSpacePopup = new OutOfSpacePopup(0);
        // the popup on top is replaced without bringing back the one beneath it
        if (popupManager.queue.peekFirst() != null) {
            AbstractPopup top = popupManager.queue.peekFirst();
            // hide runs while the popup is still queued, so the popup below it is counted when the
            // animation is chosen.
            top.hide();
            popupManager.queue.remove(top);
        }
        // showPopup hides the panels of whatever is still queued and pushes the new popup on top.
        popupManager.showPopup(outOfSpacePopup);
    }
}
