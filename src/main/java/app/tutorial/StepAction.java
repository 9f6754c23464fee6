/*
 * Runnable that applies one of four circle-image effects, chosen by kind, at fixed points inside
 * the finger loop that TutorialLayer.showHint builds.
 */
package app.tutorial;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class StepAction implements Runnable {
    public final int kind;
    public final HintActor hint;

    public StepAction(HintActor hint, int kind) {
        this.kind = kind;
        this.hint = hint;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.hint.circleImage.addAction(Actions.scaleTo(1, 1, 0));
                return;

            case 1:
                this.hint.circleImage.addAction(Actions.fadeIn(0));
                return;

            case 2:
                // Kind 2 is the tap burst: the circle doubles in size and fades out together over
                // 0.2 seconds.
                this.hint.circleImage.addAction(Actions.parallel(Actions.scaleTo(2, 2, 2F / 10), Actions.fadeOut(2F / 10)));
                return;

            default:
                this.hint.circleImage.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0), Actions.fadeIn(0.1f)));
        }
    }
}
