/*
 * Wraps one target, and each act sizes itself to it, centers its origin on it and, within
 * pulseDuration of a restart, scales by baseScale + sin(π·t/duration)·pulseAmplitude. Starting
 * elapsed at pulseDuration keeps it still until restartPulse.
 */
package ui.effects;

import app.ui.widgets.ResettableGroup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

/**
 * Pulses the scale of a wrapped group, enabling transform only while pulsing.
 */
public final class PulseActor extends ResettableGroup {
	
	public Actor target;
	public double elapsed;
	public float baseScale = 1.f;
	public double pulseDuration;
	public double pulseAmplitude;
	public double period;

	public PulseActor(final Group target) {
		
		setTransform(false);
	
		this.target = target;
		
		pulseDuration = 0.1;
		// Negative, so the pulse shrinks: at t 0.05 the sine is 1 and the scale is 0.9.
		pulseAmplitude = -0.1;
		
		addActor(target);
		
		setSize(this.target.getWidth(), this.target.getHeight());

		elapsed += pulseDuration;
	}

	@Override
	public final void act(final float delta) {
		
		super.act(delta);
	
		setSize(target.getWidth(), target.getHeight());
		setOrigin(target.getX(Align.center), target.getY(Align.center));

		elapsed += delta;
		
		if (elapsed <= pulseDuration) {
			setTransform(true);

			final double amplitude = Math.sin(Math.PI * elapsed / pulseDuration);
			setScale((float) (baseScale + amplitude * pulseAmplitude));
		}
		else {
			setTransform(false);
			setScale(baseScale);
		}
	}

	public final void restartPulse() {
		
		// period is a cooldown since the last restart; at its default 0 every call restarts.
		if (elapsed < period) {
			return;
		}
		
		setSize(target.getWidth(), target.getHeight());
		
		elapsed = 0;
	}
}
