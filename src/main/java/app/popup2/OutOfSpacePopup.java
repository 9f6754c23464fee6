/*
 * Popup offering two choices: play on, which spends 100 coins, resets hints and adds a parking
 * slot, or give up, which opens a confirmation dialog. The no-argument constructor marks a first
 * attempt and has no close button; the variant constructor marks a repeat attempt, is closable,
 * and on dismiss shows an ad, logs a level loss and resets the level. Play on is queued at the
 * head of the task queue while the panel is built; give up is bound to its button through
 * ActionRunnable mode 0.
 */
package app.popup2;

import util.ActionUtil;

import com.applovin.impl.sdk.m0_2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.velnedex.vanEvents.ItemTransactionEvent;

import ads.video.AdCooldown;
import app.effects.BoardStage;
import app.effects.Shared;
import app.game.LevelScreen;
import app.popup.AbstractPopup;
import app.popup.PopupManager;
import app.render.ScaleTransformActor;
import app.screens.ActiveScreen;
import app.task.RecordLookup;
import app.task.TaskQueue;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import app.game2.GameData;
import app.game2.Palette;
import game.core.GameStats;
import game.core.LabelFactory;
import game.progress.ItemTracker;
import game.ui.shop.HardOfferPopup;
import labels.PanelRenderer;

public final class OutOfSpacePopup extends TitlePopup {
    public static final int DEFAULT_ID = 0;
    /**
     * True only after the no-argument constructor; it tells the confirmation dialog whether this
     * is a repeat and decides whether dismissal ends the level.
     */
    public boolean firstAttempt;

    public OutOfSpacePopup() {
        // TitlePopup's constructor runs buildContent before this line, so firstAttempt still holds
        // false while the buttons are built.
        super("out_of_space_popup_title", 5, false);
        this.firstAttempt = true;
    }

    void showGiveUpDialog(OutOfSpacePopup target) {
        PopupManager popupManager = PopupManager.getInstance();
        AreYouSurePopup dialog = new AreYouSurePopup(!target.firstAttempt);
        {
            // The front of the manager's queue, if any, is hidden and dropped before the dialog is
            // shown.
            AbstractPopup popup = popupManager.queue.peekFirst();
            if (popup != null) {
                popup.hide();
                popupManager.queue.remove(popup);
            }
        }

        popupManager.showPopup(dialog);
    }

    void confirmPlayOn(OutOfSpacePopup popup) {
        // The 100 coins taken here must match the amount shown on the play-on button label; the
        // next line assumes the current screen is a LevelScreen.
        ItemTracker.addCoins(-100, ItemTransactionEvent.Placement.out_of_space, "out_of_space");
        ((LevelScreen) ActiveScreen.current).hintRenderer.reset();
        Shared.count = 0;
        GameStats.egpsUsed += 1;
        PopupManager.getInstance().dismiss(popup);
        // Play on makes room: the cars that last parked move out to the holding row.
        BoardStage.getInstance().addParkingSlot();
    }

    @Override
    public final void buildContent(Group parent) {
        super.buildContent(parent);

        ScaleTransformActor playOnButton = new ScaleTransformActor(Align.center);
        NinePatchGroup bg1 = new NinePatchGroup(ActionUtil.atlas.createPatch("green_btn"), 180, 75);
        Actor labelTitle1 = LabelFactory.createLabel("out_of_space_popup_play_on_btn", Palette.labelColor, "PopupAbs");
        PanelRenderer labelTitle2 = LabelFactory.createFontLabel("100", GameData.getString("out_of_space_popup_play_on_btn_amount"), Palette.labelColor, "PopupAbs");
        AtlasImageGroup coinImage = new AtlasImageGroup(ActionUtil.atlas, "coin_small");
        float verticalOffset = -2f;
        // The title label's bottom sits 2 px below the button's mid-height, and the coin's
        // top-left corner is placed 8 px above that line.
        float storedRight = bg1.getHeight() / 2.0F + verticalOffset;
        labelTitle1.setPosition(bg1.getWidth() / 2.0F, storedRight, 4);
        float coinW = coinImage.getWidth();
        float textW = labelTitle2.getWidth();
        float groupWidth = textW + coinW;
        float xOffset = bg1.getWidth() / 2.0F;
        // Coin and amount are centred as one group: with a 180 px button, a 20 px coin and a 40 px
        // label, the group is 60 wide and starts at x 60.
        float startX = xOffset - groupWidth / 2.0F;

        coinImage.setPosition(startX, storedRight + 8f, 10);

        labelTitle2.setPosition(coinImage.getRight(), coinImage.getY(Align.center), 8);


        playOnButton.addActor(bg1);
        playOnButton.addActor(labelTitle1);
        playOnButton.addActor(coinImage);
        playOnButton.addActor(labelTitle2);
        playOnButton.setSize(bg1.getWidth(), bg1.getHeight());
        ActionRunnable playOnSequence = new ActionRunnable(this, 1);
        // Clearing the task queue and placing the play-on action first means a later
        // TaskQueue.runAll runs confirmPlayOn; tasks queued before this build are dropped.
        TaskQueue.getInstance().tasks.clear();
        TaskQueue.getInstance();
        TaskQueue.instance.tasks.addFirst(playOnSequence);
        ActionUtil.onClick(playOnButton, new m0_2(16));
        buildOutOfSpacePopup(parent, playOnButton);
        // With a pending level event a hard-level offer hangs 10 px below the panel's bottom edge,
        // and the panel is shifted up by half the offer's height.
        if (GameData.get().adManager.levelData.hasPendingEvent()) {
            HardOfferPopup offer = new HardOfferPopup(RecordLookup.getRecord("hard.level.bundle"));
            offer.setPosition(parent.getWidth() / 2, -10, Align.top);
            parent.addActor(offer);
            parent.moveBy(0, offer.getHeight() / 2);
        }
    }

    private void buildOutOfSpacePopup(Group parent, ScaleTransformActor playOnButton) {
        ScaleTransformActor giveUpButton = new ScaleTransformActor(Align.center);
        NinePatchGroup bg2 = new NinePatchGroup(ActionUtil.atlas.createPatch("red_btn_broken_heart_one"), 224, 0);
        Actor labelTitle2 = LabelFactory.createLabel("out_of_space_popup_give_up_btn", Palette.labelColor, "PopupAbs");
        labelTitle2.setPosition((bg2.getWidth() - 44) / 2, 32, Align.center);
        giveUpButton.setSize(bg2.getWidth() - 44, bg2.getHeight() - 18);
        giveUpButton.addActor(bg2);
        giveUpButton.addActor(labelTitle2);
        ActionUtil.onClick(giveUpButton, new ActionRunnable(this, 0));
        giveUpButton.setPosition(parent.getWidth() / 2, 35, Align.bottom);
        // Play on is stacked 20 px above the top of the give-up button, which sits 35 px up from
        // the panel bottom.
        playOnButton.setPosition(parent.getWidth() / 2, giveUpButton.getTop() + 20, Align.bottom);
        parent.addActor(giveUpButton);
        parent.addActor(playOnButton);
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
        if (!this.firstAttempt) {
            AdCooldown.maybeShowAd("fs_lose");
            GameStats.trackLevelEnd("level_lose", false);
            LevelScreen.resetAll();
        }
    }

    public OutOfSpacePopup(int variant) {
        super("out_of_space_popup_title", 5, true);
        this.firstAttempt = false;
    }

    @Override
    public final boolean handleBack() {
        return false;
    }

}
