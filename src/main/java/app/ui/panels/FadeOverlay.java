/*
 * Holds a white quad and a spine animation view. When the animation fires an event named
 * hard_level, the quad fades out over 0.4 seconds and then a TimedAction built with 22 runs on
 * this overlay. The constructor ends with reset, so the overlay starts hidden, with its tracks
 * cleared and its skeleton in the setup pose.
 */
package app.ui.panels;

import util.ActionUtil;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.ui.widgets.ResettableGroup;
import v2.StageView;

import game.core.Display;
import game.core.TimedAction;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

import spine.state.EventListener2;

public final class FadeOverlay extends ResettableGroup {

	public Image overlayImage;
	public StageView spinner;
	public int fadeCounter;
	public Runnable onFinish;

	public FadeOverlay() {
		overlayImage = new Image(ActionUtil.atlas.findRegion("white-quad"));
		overlayImage.setSize(Display.getWorldHeight() * 3, 3 * Display.getWorldWidth());
		// The quad is three world sizes across and starts one world size left and below, so it
		// overhangs the group on every side.
		overlayImage.setPosition(-Display.getWorldHeight(), -Display.getWorldWidth());

		spinner = new StageView(ActionUtil.animationData);
		spinner.setPosition(480 / 2f, 960 / 2f);

		spinner.world.addListener(new EventListener2() {
			@Override
			public final void onEvent(Event t) {
				// Every other event is ignored, and the listener's other callbacks do nothing.
				if (t.getData().getName().equals("hard_level")) {
					overlayImage.addAction(
						Actions.sequence(
							Actions.fadeOut(0.4F, Interpolation.fade),
							Actions.run(new TimedAction(FadeOverlay.this, 22))
						)
					);
				}
			}

			@Override
			public final void onEventInit() { }

			@Override
			public final void onEventComplete() { }

			@Override
			public final void onEventStart(AnimationState.TrackEntry e) { }

			@Override
			public final void onEventDispose() { }

			@Override
			public final void onEventEnd() { }
		});
		addActor(overlayImage);
		addActor(spinner);

		setSize(Display.getWorldHeight(), Display.getWorldWidth());
		reset();
	}

	@Override
	public final void reset() {
		onFinish = null;
		spinner.world.clearTracks();
		spinner.renderer.setToSetupPose();
		setVisible(false);
	}
}
