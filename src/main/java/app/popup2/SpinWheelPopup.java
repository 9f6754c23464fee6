/*
 * Full-screen spin-wheel popup built around a Spine skeleton. buildContent lays out the wheel, a
 * green spin button, a completion message and a hidden continue label, then adds a listener to the
 * wheel's animation state. When "lucky_spin_regular" or "lucky_spin_pay" completes, the listener
 * plays the prize animation and grants the prize held in reward. It then either swaps in a premium
 * spin button or reveals the continue label and enables a full-screen blocker. reward, spinDone
 * and continueLabel are shared with SpinResultCallback, which picks the paid prize and starts the
 * paid spin.
 */
package app.popup2;

import com.applovin.exoplayer2.b.d0_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ScalableNonTransformableGroup;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.velnedex.vanEvents.ItemTransactionEvent;

import app.game.GameScreen;
import app.locale.LocaleBundles;
import app.popup.PopupManager;
import app.spine.AnimationPlayer;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import app.spinwheel.SpinWheelButton;
import app.spinwheel.SpinWheelFeature;
import app.spinwheel.SpinWheelFeature.SpinPrize;
import app.spinwheel.SpinWheelTask;
import app.task.RecordInfo;
import app.task.RecordLookup;
import app.ui.widgets.NinePatchGroup;
import app.game2.GameData;
import app.game2.Palette;
import game.core.Display;
import game.core.LabelFactory;
import game.core.TimedAction;
import game.progress.ItemTracker;
import game.rewards.RewardQueue;
import game.ui.shop.SpineAssets;
import labels.PanelRenderer;
import util.ActionUtil;

public final class SpinWheelPopup extends ContestRewardBase {
    public static final Color textColor = Palette.LOBBY_PANEL_TEXT;
    /**
     * Prize of the current spin. The completion listener reads its itemId, so it must be set
     * before a spin animation completes.
     */
    public SpinPrize reward;
    public AnimationPlayer wheelView;
    /**
     * Set to true by SpinResultCallback after a paid spin, which stops the listener from offering
     * the premium button again.
     */
    public boolean spinDone;
    public PanelRenderer continueLabel;

    @Override
    public final void buildContent(Group c) {
        this.backgroundAlpha = 0.93f;
        c.setSize(Display.getWidth(), Display.getHeight());
        c.setPosition(480 / 2.0f, 960 / 2.0f, Align.center);
        c.setOrigin(Align.center);
        // Added last, so it sits above everything. It starts untouchable so the spin button below
        // it receives taps.
        ScalableNonTransformableGroup blocker = new ScalableNonTransformableGroup();
        blocker.setSize(Display.getWidth(), Display.getHeight());
        blocker.setTouchable(Touchable.disabled);
        // Attached now, but it only fires once the listener makes the blocker touchable after a
        // spin.
        ActionUtil.onClick(blocker, new TimedAction(this, 18));

        if (SpineAssets.instance == null) {
            SpineAssets.instance = new SpineAssets();
        }

        wheelView = new AnimationPlayer(SpineAssets.instance);
        c.addActor(wheelView.stage);
        // The wheel's stage is sized from the "top_right" bone's position rather than a fixed
        // size.
        Bone body = wheelView.skeleton.findBone("top_right");
        wheelView.stage.setSize(body.getX(), body.getY());
        wheelView.stage.setPosition(Display.getWidth() / 2.0f, Display.getHeight() / 2.0f + 40.0f, Align.center);
        // Idle loops on track 0. Spins run on tracks 1 and 2, prize animations on track 3 and the
        // pay transition on track 4.
        wheelView.setAnimation(0, "spin_main_idle", true);

        ScalableNonTransformableGroup group = new ScalableNonTransformableGroup();
        NinePatch patch = ActionUtil.atlas.createPatch("green_btn");
        Actor label = LabelFactory.createScaledLabel(LocaleBundles.instance.getPrimaryString("spin_wheel_btn_title"), LocaleBundles.instance.getSecondaryString("spin_wheel_btn_title"), textColor, "PopupAbs");
        // Pads the label by 100 in width and 20 in height; a 200 by 40 label gives a 300 by 60
        // button.
        float panelW = label.getWidth() + 100;
        float panelH = label.getHeight() + 20;
        Actor panel = new NinePatchGroup(patch, panelW, panelH);
        label.setPosition(panel.getWidth() / 2.0f, panel.getHeight() / 2.0f, Align.center);
        group.addActor(panel);
        group.addActor(label);
        group.setSize(panel.getWidth(), panel.getHeight());
        // Centred horizontally, 70 below the bottom edge of the wheel's stage.
        group.setPosition(Display.getWidth() / 2.0f - group.getWidth() / 2.0f, wheelView.stage.getY() - group.getHeight() - 70.0f);

        ActionUtil.onClick(group, new CallbackRunnable(1, this, group));

        SpinWheelFeature.getInstance();
        // At index 2 the continue label starts with the "no thanks" text; otherwise it uses the
        // continue text.
        boolean skipPaid = GameData.getInstance().getPrefs().getInt("spinwheel.total.collect.idx") == 2;
        String key = skipPaid ? "spin_wheel_no_thanks_text" : "spin_wheel_continue_text";
        SpinWheelFeature.getInstance();
        PanelRenderer completeLabel = LabelFactory.createScaledLabel(LocaleBundles.instance.bundle.format("spin_wheel_complete_text", new Object[]{SpinWheelFeature.getThreshold()}), LocaleBundles.instance.getSecondaryString("spin_wheel_complete_text"), textColor, "PopupAbs");
        SpinWheelFeature.getInstance();
        // The collect threshold is inserted into both texts through the bundle's format call.
        continueLabel = LabelFactory.createScaledLabel(LocaleBundles.instance.bundle.format(key, new Object[]{SpinWheelFeature.getThreshold()}), LocaleBundles.instance.getSecondaryString("spin_wheel_continue_text"), textColor, "PopupAbs");

        completeLabel.setPosition(Display.getWidth() / 2.0f - completeLabel.getWidth() / 2.0f, group.getTop() + 10.0f);
        continueLabel.setPosition(Display.getWidth() / 2.0f, group.getY(Align.center), Align.center);
        // Alpha 0 keeps the continue label hidden until one of the later fade-ins runs.
        continueLabel.setColor(1, 1, 1, 0);

        // Add order sets draw order: continue label, completion label, spin button, then blocker
        // on top.
        c.addActor(continueLabel);
        c.addActor(completeLabel);
        c.addActor(group);
        c.addActor(blocker);

        AnimationState.AnimationStateListener listener = new AnimationState.AnimationStateListener() {
            @Override
            public final void event(AnimationState.TrackEntry entry, Event event) {
            }

            @Override
            public final void complete(AnimationState.TrackEntry ev) {
                String id = ev.getAnimation().getName();
                // Every completion other than the two spin animations returns here, prize
                // animations included, because both branches of the inner check return.
                if (!id.equals("lucky_spin_regular") && !ev.getAnimation().getName().equals("lucky_spin_pay")) {
                    if ((!id.equals("prize_coins") && !id.equals("prize_undo") && !id.equals("prize_shuffle") && !id.equals("prize_extra_space")) || id.equals("lucky_spin_pay")) {
                        return;
                    }

                    return;
                }

                // Unknown item ids keep the type at -1. No prize is granted for them, but the rest
                // of the method still runs.
                int prizeType = -1;
                switch (reward.itemId) {
                    case "BOOSTER_SHUFFLE_ID":
                        prizeType = 0;
                        break;
                    case "COINS_ID":
                        prizeType = 1;
                        break;
                    case "BOOSTER_MORE_PARKING_ID":
                        prizeType = 2;
                        break;
                    case "BOOSTER_RETURN_ID":
                        prizeType = 3;
                        break;
                    default:
                        break;
                }

                switch (prizeType) {
                    case 0:
                        wheelView.setAnimation(3, "prize_shuffle", false);
                        ItemTracker.addItem(reward.itemId, reward.amount, ItemTransactionEvent.Placement.spin_wheel, "menu");
                        break;
                    case 1:
                        wheelView.setAnimation(3, "prize_coins", false);
                        // Coins are also added to the RewardQueue count, which the other prize
                        // types do not do.
                        ItemTracker.addCoins(reward.amount, ItemTransactionEvent.Placement.spin_wheel, "menu");
                        RewardQueue.addCount(reward.amount);
                        break;
                    case 2:
                        wheelView.setAnimation(3, "prize_extra_space", false);
                        ItemTracker.addItem(reward.itemId, reward.amount, ItemTransactionEvent.Placement.spin_wheel, "menu");
                        break;
                    case 3:
                        wheelView.setAnimation(3, "prize_undo", false);
                        ItemTracker.addItem(reward.itemId, reward.amount, ItemTransactionEvent.Placement.spin_wheel, "menu");
                }

                completeLabel.addAction(Actions.fadeOut(0.3f));
                SpinWheelFeature.getInstance();
                // Read again at completion time, so it reflects the current stored index rather
                // than the value from build time.
                boolean skipPaid = GameData.getInstance().getPrefs().getInt("spinwheel.total.collect.idx") == 2;
                // The premium button appears only when the index is 2 and no paid spin has
                // happened in this popup.
                if (skipPaid && !spinDone) {
                    // Queued on track 4 to start 0.6 s after the current entry.
                    wheelView.animation.addAnimation(4, "lucky_change_to_pay", false, 0.6f);
                    ScalableNonTransformableGroup g = new ScalableNonTransformableGroup();
                    NinePatch p = ActionUtil.atlas.createPatch("green_btn");
                    RecordInfo info = RecordLookup.getRecord("spin.premium");
                    Actor l1 = LabelFactory.createScaledLabel(LocaleBundles.instance.getPrimaryString("spin_wheel_premium_up_btn_title"), LocaleBundles.instance.getSecondaryString("spin_wheel_premium_up_btn_title"), SpinWheelPopup.textColor, "PopupAbs");
                    Actor l2 = LabelFactory.createScaledLabel(info.label + " " + info.type, LocaleBundles.instance.getSecondaryString("spin_wheel_premium_down_btn_title"), SpinWheelPopup.textColor, "PopupAbs");
                    // The width comes from the wider of the two labels plus 100, and the height is
                    // both label heights minus 10.
                    float w = Math.max(l1.getWidth(), l2.getWidth()) + 100;
                    float h = l1.getHeight() + l2.getHeight() - 10;
                    Actor e = new NinePatchGroup(p, w, h);
                    // The title is aligned to the top edge and the price line to the bottom edge.
                    l1.setPosition(e.getWidth() / 2.0f - l1.getWidth() / 2.0f, e.getHeight() - l1.getHeight());
                    l2.setPosition(e.getWidth() / 2.0f - l2.getWidth() / 2.0f, 0.0f);
                    g.addActor(e);
                    g.addActor(l1);
                    g.addActor(l2);
                    g.setSize(e.getWidth(), e.getHeight());
                    g.setPosition(Display.getWidth() / 2.0f - g.getWidth() / 2.0f, wheelView.stage.getY() - g.getHeight() - 70.0f);
                    ActionUtil.onClick(g, new d0_2(23, SpinWheelPopup.this, g, info));
                    // Centres the premium button where the spin button sat.
                    g.setPosition(group.getX(Align.center), group.getY(Align.center), Align.center);
                    // Hidden at first; it fades in over 0.3 s after a 1 s delay.
                    g.setColor(0.0f, 0.0f, 0.0f, 0.0f);
                    g.addAction(Actions.delay(1.0f, Actions.fadeIn(0.3f)));
                    // The continue label moves below the premium button, fades in after 2.8 s and
                    // takes its own click action.
                    continueLabel.setPosition(Display.getWidth() / 2.0f, g.getY() - completeLabel.getHeight() / 2.0f, Align.center);
                    continueLabel.addAction(Actions.delay(2.8f, Actions.fadeIn(0.3f)));
                    ActionUtil.onClick(continueLabel, new TimedAction(SpinWheelPopup.this, 19));
                    // Inserted directly after the old button so it keeps that place in draw order
                    // before the old button is removed.
                    c.addActorAfter(group, g);
                    group.remove();
                } else {
                    SpinWheelFeature.getInstance();
                    continueLabel.setText(LocaleBundles.instance.bundle.format("spin_wheel_continue_text", new Object[]{SpinWheelFeature.getThreshold()}));
                    // pack resizes the label to the new text before it is centred again.
                    continueLabel.pack();
                    continueLabel.setPosition(Display.getWidth() / 2.0f, group.getY(Align.center), Align.center);
                    continueLabel.addAction(Actions.delay(0.1f, Actions.fadeIn(0.3f)));
                    // From now on any tap anywhere reaches the blocker's click action.
                    blocker.setTouchable(Touchable.enabled);
                }

                // Progress changes only after a regular spin. With 130 collected and a threshold
                // of 100, 30 is stored. If the index is below 2, the index and the used count each
                // go up by one; at 2 only the remainder is stored.
                if (ev.getAnimation().getName().equals("lucky_spin_regular")) {
                    SpinWheelFeature.getInstance();
                    if (SpinWheelFeature.getCollectedAmount() >= SpinWheelFeature.getThreshold()) {
                        GameData.getInstance().getPrefs().putInt(SpinWheelFeature.getCollectedAmount() - SpinWheelFeature.getThreshold(), "spinwheel.total.collect.amount");
                        int idx = GameData.getInstance().getPrefs().getInt("spinwheel.total.collect.idx");
                        if (idx < 2) {
                            GameData.getInstance().getPrefs().putInt(idx + 1, "spinwheel.total.collect.idx");
                            GameData.getInstance().getPrefs().putInt(GameData.getInstance().getPrefs().getInt("spinwheel.used") + 1, "spinwheel.used");
                        }
                    }
                }

            }

            @Override
            public final void dispose(AnimationState.TrackEntry entry) {
            }

            @Override
            public final void start(AnimationState.TrackEntry entry) {
            }

            @Override
            public final void end(AnimationState.TrackEntry entry) {
            }

            @Override
            public final void interrupt(AnimationState.TrackEntry entry) {
            }
        };
        wheelView.animation.addListener(listener);
    }

    @Override
    public final boolean handleBack() {
        return false;
    }

    public final void dismiss() {
        // reset2() is called to reach the board's events group. The widget found under
        // "SPINWHEEL_BTN" must be a SpinWheelButton or the cast fails.
        SpinWheelButton wheelBtn = (SpinWheelButton) GameScreen.instance.board.reset2().playGroup.eventsGroup.getWidget("SPINWHEEL_BTN");
        // The task runs 0.1 s later on the button, while the popup is dismissed right away.
        wheelBtn.addAction(Actions.delay(0.1f, Actions.run(new SpinWheelTask(wheelBtn, 1))));
        PopupManager.getInstance().dismiss(this);
    }
}
