package app.spine;

import game.core.AppServices;

/**
 * The animation player.
 * ----------------------------------------
 */
public class AnimationPlayer {

    public j.n          skeleton;
    public j.c          animation;
    public l.b_2        stage;

    public AnimationPlayer(SpineAsset blueprint) {
        skeleton  = new j.n(blueprint.skeletonData);
        animation = new j.c(blueprint.stateData);
        animation.f();

        stage = new l.b_2();
        stage.b = AppServices.game.polygonBatch;
        stage.g(skeleton);

        stage.d = animation;
    }

    public void update(float dt) {
        stage.act(dt);
    }

    public j.c.e setAnimation(int track, String anim, boolean loop) {
        j.c state = animation;
        // Look up the animation by name, then put it on the given track.
        j.a_2 found = state.a.a.a(anim);
        if (found == null) {
            throw new IllegalArgumentException("Animation not found: " + anim);
        }
        boolean interrupt = true;
        j.c.e current = state.h(track);
        if (current != null) {
            if (current.n == -1.0F) {
                state.b.set(track, current.d);
                j.c.c_2 queue = state.e;
                queue.a.add(j.c.d.interrupt);
                queue.a.add(current);
                state.e.b(current);
                state.g(current);
                current = current.d;
                interrupt = false;
            } else {
                state.g(current);
            }
        }
        j.c.e entry = state.k(track, found, loop, current);
        state.j(track, entry, interrupt);
        state.e.a();
        return entry;
    }
}
