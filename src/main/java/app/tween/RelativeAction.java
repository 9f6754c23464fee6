/*
 * Passes step the change in progress since the last update; for example, updates of 0.3 then 1.0
 * give steps of 0.3 and 0.7.
 */
package app.tween;

public abstract class RelativeAction extends TemporalAction {
    public float lastPercent;

    @Override
    public final void begin () {
        lastPercent = 0;
    }

    @Override
    public final void update (float percent) {
        step(percent - lastPercent);
        lastPercent = percent;
    }

    public abstract void step (float percentDelta);
}
