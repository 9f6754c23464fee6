package app.gate;

import com.esotericsoftware.spine.AnimationState;

/**
 * Listens to a gate's opening animation: once it has played, the gate is drawn again from its
 * static (open) art.
 */
public final class Level extends AnimationState.AnimationStateAdapter {
    public final GateSprite gate;

    public Level(GateSprite gate) {
        this.gate = gate;
    }

    @Override
    public void complete(AnimationState.TrackEntry entry) {
        // Spine fires complete at the end of every loop, not only the first. Setting the flag
        // again changes nothing.
        gate.showStatic = true;
    }
}
