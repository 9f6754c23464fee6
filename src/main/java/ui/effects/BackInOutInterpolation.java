/*
 * Back-style ease-in-out: the first half dips below 0 and the second overshoots 1; tensions are
 * doubled at construction. Output is 0, 0.5 and 1 at alpha 0, 0.5 and 1.
 */
package ui.effects;

import com.badlogic.gdx.math.Interpolation;

public final class BackInOutInterpolation extends Interpolation {
	
	public final float inTension;
	public final float outTension;
	
	public BackInOutInterpolation(final float inTension, final float outTension) {
		this.inTension = inTension * 2.f;
		this.outTension = outTension * 2.f;
	}

	@Override
	public final float apply(final float alpha) {

		final float consumedInput;
		
		if (alpha <= 0.5f) {
			consumedInput = alpha * 2;
			// Example: inTension 1 (stored 2) at alpha 0.25 gives (3·0.5−2)·0.25/2 = −0.0625.
			return ((1.f + inTension) * consumedInput - inTension) * (consumedInput * consumedInput) / 2.f;
		}
		else {
			consumedInput = (alpha - 1.f) * 2;
			return ((1.f + outTension) * consumedInput + outTension) * (consumedInput * consumedInput) / 2.f + 1;
		}
	}
}
