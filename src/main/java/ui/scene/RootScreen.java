/*
 * Top-level group that creates a Dispatcher and then adds a SlotRow and a ParticleEmitter; scene2d
 * draws children in the order they were added, so the particles appear over the slots.
 */
package ui.scene;

import game.particles.ParticleEmitter;

import app.tracks.Counter;

import app.tracks.Dispatcher;

public final class RootScreen extends NonTouchableGroup {
    public Counter counter = new Counter(1);

    public static RootScreen instance;

    public RootScreen() {
        new Dispatcher();

        addActor(new SlotRow());
        addActor(new ParticleEmitter());
    }
}
