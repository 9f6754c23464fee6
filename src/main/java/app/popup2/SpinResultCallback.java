/*
 * Purchase callback for the paid spin. Failure and cancellation only hide the loading spinner.
 * Success marks the popup's spin as done, disables the spin button group and picks a new prize by
 * weight. It then patches the transform animation so the wheel turns from the previous prize's
 * slot to the new one, and starts "lucky_spin_pay". The prize is stored in popup.reward, which the
 * popup's animation-complete listener reads when that spin finishes.
 */
package app.popup2;

import app.purchase.PurchaseService;
import app.spinwheel.SpinWheelFeature.SpinPrize;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ScalableNonTransformableGroup;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;

import game.core.EventTracker;

public final class SpinResultCallback implements PurchaseService.PurchaseCallback {
    public final SpinWheelPopup popup;
    public final ScalableNonTransformableGroup group;

    public SpinResultCallback(SpinWheelPopup popup, ScalableNonTransformableGroup group) {
        this.popup = popup;
        this.group = group;
    }

    @Override
    public final void onFailure() {
        LoadingSpinner.hide2();
    }

    @Override
    public final void onCancelled() {
        LoadingSpinner.hide2();
    }

    @Override
    public final void onSuccess() {
        LoadingSpinner.hide2();
        popup.spinDone = true;
        group.setTouchable(Touchable.disabled);
        EventTracker.track(41);
        // Keys of the transform animation's first timeline (a transform constraint: time and four
        // mixes per key); the rotate mixes are patched below so the wheel turns from the old prize
        // slot to the new one.
        float[] frames = ((Animation.TransformConstraintTimeline) popup.wheelView.setAnimation(1, "lucky_transform", false).getAnimation().getTimelines().get(0)).getFrames();
        // The previous prize is captured before the list is populated again and replaced.
        SpinPrize previous = popup.reward;
        SpinPrize.populatePrizes();

        // weighted random pick; falls back to the last prize
        float random = MathUtils.random();
        SpinPrize picked = null;
        Array<SpinPrize> prizes = SpinPrize.standardPrizes;
        // Subtracts each weight in turn until the remainder drops to zero or below. With weights
        // 0.5, 0.3, 0.2 and a random value of 0.6: 0.6 - 0.5 = 0.1, then 0.1 - 0.3 = -0.2, so the
        // second prize is picked.
        for (int i = 0; i < prizes.size; i++) {
            random -= prizes.get(i).weight;
            if (random <= 0.0f) {
                picked = prizes.get(i);
                break;
            }
        }
        // Reached when the weights add up to less than the random value. The fallback needs at
        // least one prize in the list.
        if (picked == null) {
            picked = prizes.get(prizes.size - 1);
        }
        popup.reward = picked;

        // Each key takes five floats, so indices 1, 6 and 11 are the rotate mixes of keys 0, 1 and
        // 2. With no previous prize, the first two keys start from 0.
        frames[6] = frames[1] = previous != null ? SpinPrize.counterWeights[previous.slot] : 0.0f;
        frames[11] = SpinPrize.clockwiseWeights[popup.reward.slot];
        popup.wheelView.setAnimation(2, "lucky_spin_pay", false);
        // Stops any fade-in still pending on the continue label.
        popup.continueLabel.clearActions();

        // A label that is hidden or only partly faded in is hidden at once; a fully visible one
        // fades out over 0.1 s.
        if (popup.continueLabel.getColor().a < 1.0f) {
            popup.continueLabel.getColor().a = 0.0f;
        } else {
            popup.continueLabel.addAction(Actions.fadeOut(0.1f));
        }

        // The spin button waits 0.3 s, then fades out over 0.3 s.
        group.addAction(Actions.delay(0.3f, Actions.fadeOut(0.3f)));
    }
}
