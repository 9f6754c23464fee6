/*
 * Tweens only the alpha of a color, by default the target's own color. It runs from the alpha the
 * color has when the action begins to endAlpha.
 */
package app.tween;

import com.badlogic.gdx.graphics.Color;

public final class ColorAction extends TemporalAction {
    public Color color;

    public float startAlpha, endAlpha;

    @Override
    public final void begin () {
        if (color == null)
            color = target.color;
        startAlpha = color.a;
    }

    @Override
    public final void update (float percent) {
        if (percent == 0)
            color.a = startAlpha;
        else if (percent == 1)
            color.a = endAlpha;
        else
            color.a = startAlpha + (endAlpha - startAlpha) * percent;
    }

    @Override
    public final void reset () {
        super.reset();
        // Cleared so that a reused action picks up its next target's color again.
        color = null;
    }
}
