/*
 * Builds the piggy bank panel: layered piggy images with looping coin bob and blink animations, a
 * collected-amount label out of 650, and a break button. Coin images appear only when something is
 * collected; the full banner, green button and click handler appear only when the bank reports
 * full. A click goes through CallbackRunnable case 0 to confirmBreakPiggyBank, which queues a
 * timed action and starts the break purchase.
 */
package app.popup2;

import util.ActionUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import app.piggybank.PiggyBankFeature;
import app.purchase.PurchaseService;
import app.task.RecordInfo;
import app.task.RecordLookup;
import app.task.TaskQueue;
import app.ui.widgets.AtlasImageGroup;
import app.ui.widgets.NinePatchGroup;
import app.game2.Palette;
import game.core.LabelFactory;
import game.core.TimedAction;
import labels.PanelRenderer;

public final class PiggyBankPopup extends TitlePopup {
    public static final int DEFAULT_ID = 0;

    public PiggyBankPopup() {
        // Type 2 falls to TitlePopup's default height, 100 × (2 + 2) = 400 px, and the popup can
        // be closed.
        super("piggy_bank_popup_title", 2, true);
    }

    @Override
    public final void buildContent(Group parent) {
        super.buildContent(parent);
        AtlasImageGroup piggyEmpty = new AtlasImageGroup(ActionUtil.atlas, "Piggy_empty");
        AtlasImageGroup piggyEyes = new AtlasImageGroup(ActionUtil.atlas, "Piggy_eyes");
        AtlasImageGroup piggyHappyEyes = new AtlasImageGroup(ActionUtil.atlas, "Piggy_happy_eyes");
        AtlasImageGroup piggyOverlay = new AtlasImageGroup(ActionUtil.atlas, "Piggy_overlay");
        AtlasImageGroup piggyShadow = new AtlasImageGroup(ActionUtil.atlas, "Piggy_shadow");
        AtlasImageGroup piggyCoin = new AtlasImageGroup(ActionUtil.atlas, "Piggy_coin");
        AtlasImageGroup piggyCoinShadow = new AtlasImageGroup(ActionUtil.atlas, "Piggy_coin_shadow");
        AtlasImageGroup fullText = new AtlasImageGroup(ActionUtil.atlas, "full_text");
        NinePatch ninePatch = new NinePatch(ActionUtil.atlas.createPatch("piggy_coin_bar"));
        NinePatchGroup rectangle = new NinePatchGroup(ninePatch, 180, 60);

        // The coin moves up 6, down 4, up 4 and down 6, a net move of zero, so it does not drift;
        // each cycle takes 0.7 + 0.3 + 0.3 + 0.7 + 1 = 3 s and repeats forever.
        piggyCoin.addAction(Actions.repeat(-1, Actions.sequence(
            Actions.moveBy(0, 6, 0.7f, Interpolation.linear),
            Actions.moveBy(0, -4, 0.3f, Interpolation.linear),
            Actions.moveBy(0, 4, 0.3f, Interpolation.linear),
            Actions.moveBy(0, -6, 0.7f, Interpolation.linear),
            Actions.delay(1.f)
        )));

        // The two eye images run in opposite phase on equal 3.9 s cycles: happy eyes show for 0.4
        // s while the plain eyes are hidden, then the plain eyes show for 3.5 s. Alpha steps
        // without a duration are instant.
        piggyEyes.addAction(Actions.repeat(-1, Actions.sequence(
            Actions.alpha(0f),
            Actions.delay(0.4f),
            Actions.alpha(1f),
            Actions.delay(3.5f)
        )));

        piggyHappyEyes.addAction(Actions.repeat(-1, Actions.sequence(
            Actions.alpha(1f),
            Actions.delay(0.4f),
            Actions.alpha(0f),
            Actions.delay(3.5f)
        )));

        // Shadow and body are centred in the panel; every other piece is centred horizontally on
        // the body and hung from its top edge, the coin 15 px lower, while the bar rests on the
        // body's top and the full text on its bottom.
        piggyShadow.setPosition(parent.getWidth() / 2f, parent.getHeight() / 2f, Align.center);
        piggyEmpty.setPosition(parent.getWidth() / 2f, parent.getHeight() / 2f, Align.center);
        piggyOverlay.setPosition(piggyEmpty.getX(Align.center) - (piggyOverlay.getWidth() / 2f), piggyEmpty.getTop() - piggyOverlay.getHeight());
        piggyEyes.setPosition(piggyEmpty.getX(Align.center) - (piggyEyes.getWidth() / 2f), piggyEmpty.getTop() - piggyEyes.getHeight());
        piggyCoin.setPosition(piggyEmpty.getX(Align.center) - (piggyCoin.getWidth() / 2f), piggyEmpty.getTop() - piggyCoin.getHeight() - 15f);
        piggyCoinShadow.setPosition(piggyEmpty.getX(Align.center) - (piggyCoinShadow.getWidth() / 2f), piggyEmpty.getTop() - piggyCoinShadow.getHeight());
        piggyHappyEyes.setPosition(piggyEmpty.getX(Align.center) - (piggyHappyEyes.getWidth() / 2f), piggyEmpty.getTop() - piggyHappyEyes.getHeight());
        rectangle.setPosition(piggyEmpty.getX(Align.center) - (rectangle.getWidth() / 2f), piggyEmpty.getTop());
        fullText.setPosition(piggyEmpty.getX(Align.center) - (fullText.getWidth() / 2f), piggyEmpty.getY());

        PiggyBankFeature feature = PiggyBankFeature.getInstance();
        int currentAmount = feature.getCollectedAmount();
        // 650 is written into the label text and is not read from the feature.
        PanelRenderer currentAmountText = LabelFactory.createFontLabel(currentAmount + "/650", "ft_42", Palette.textColor, "PopupAbs");
        currentAmountText.setPosition(rectangle.getX(Align.center) - (currentAmountText.getWidth() / 2f), rectangle.getTop() - currentAmountText.getHeight() + 10f);

        // Add order is draw order: body over shadow, coins over body, then overlay, eyes, bar and
        // text on top.
        parent.addActor(piggyShadow);
        parent.addActor(piggyEmpty);

        boolean isEmpty = PiggyBankFeature.getInstance().getCollectedAmount() == 0;
        if (!isEmpty) {
            parent.addActor(piggyCoin);
            parent.addActor(piggyCoinShadow);
        }
        parent.addActor(piggyOverlay);
        parent.addActor(piggyEyes);
        parent.addActor(piggyHappyEyes);
        parent.addActor(rectangle);
        parent.addActor(currentAmountText);
        if (PiggyBankFeature.getInstance().isFull()) {
            parent.addActor(fullText);
        }

        // A bank that is not full gets a grey button with no click handler, so tapping it does
        // nothing.
        NinePatch button = PiggyBankFeature.getInstance().isFull() ? ActionUtil.atlas.createPatch("green_btn") : ActionUtil.atlas.createPatch("grey_btn");
        NinePatchGroup breakButton = new NinePatchGroup(button, 200, 100);
        breakButton.setTransform(true);
        breakButton.setPosition((parent.getWidth() / 2f) - (breakButton.getWidth() / 2f), 30f);
        parent.addActor(breakButton);
        RecordInfo record = RecordLookup.getRecord("piggy.break");
        PanelRenderer breakLabel = LabelFactory.createFontLabel("Break!", "ft_36", Color.valueOf("f3efd0"), "PopupAbs");
        // The price line joins the record's label and type with a space; the same record is passed
        // to the click callback.
        PanelRenderer priceLabel = LabelFactory.createFontLabel(record.label + " " + record.type, "ft_28_border", Color.valueOf("f3efd0"), "PopupAbs");
        breakLabel.setAlignment(Align.center);
        priceLabel.setAlignment(Align.center);
        breakLabel.setPosition((breakButton.getWidth() / 2f) - (breakLabel.getWidth() / 2f), breakButton.getHeight() - breakLabel.getHeight() + 5f);
        priceLabel.setPosition((breakButton.getWidth() / 2f) - (priceLabel.getWidth() / 2f), 10f);
        breakButton.addActor(breakLabel);
        breakButton.addActor(priceLabel);


        if (PiggyBankFeature.getInstance().isFull()) {
            ActionUtil.onClick(breakButton, new CallbackRunnable(0, this, record));
        }
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();
    }

    /**
     * Clears the task queue and puts a TimedAction for this popup first, then starts the purchase
     * by record name; AdCallbackHandler calls runAll only on success, so on failure or cancel the
     * action stays queued.
     */
    void confirmBreakPiggyBank(RecordInfo rec) {
        TimedAction timedAction = new TimedAction(this, 15);
        TaskQueue.getInstance().tasks.clear();
        TaskQueue.getInstance();
        TaskQueue.instance.tasks.addFirst(timedAction);
        PurchaseService.purchase(rec.name, new AdCallbackHandler());
    }
}
