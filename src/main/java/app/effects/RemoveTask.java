/*
 * Runnable that detaches its particle group when run: mode 0 resets the group first, and any other
 * mode only removes it. Both fields are fixed at construction.
 */
package app.effects;

import app.particles.ParticleGroup;

/** Removes its particle group; mode 0 resets the group first. */
public final class RemoveTask implements Runnable {

    public final ParticleGroup target;
    public final int mode;

    public RemoveTask(ParticleGroup target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        // Reset happens before removal so the group is already reset when it leaves its parent.
        switch (mode) {
            case 0 -> {
                target.reset();
                target.remove();
            }
            default -> {
                target.remove();
            }
        }
    }
}
