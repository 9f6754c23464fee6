package app.spine;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.utils.SkeletonActor;

import game.core.AppServices;

/**
 * The animation player.
 * ----------------------------------------
 */
public class AnimationPlayer {

    public Skeleton          skeleton;
    public AnimationState    animation;
    public SkeletonActor     stage;

    /**
     * Each player owns its own skeleton and state and shares only the blueprint's data.
     */
    public AnimationPlayer(SkeletonData blueprint) {
        skeleton  = new Skeleton(blueprint.skeletonData);
        animation = new AnimationState(blueprint.stateData);
        // Starts with no tracks, so nothing plays until setAnimation is called.
        animation.clearTracks();

        stage = new SkeletonActor();
        stage.setRenderer(AppServices.instance.skeletonRenderer);
        stage.setSkeleton(skeleton);

        stage.setAnimationState(animation);
    }

    /**
     * dt is in seconds. act advances the state and applies it to the skeleton.
     */
    public void update(float dt) {
        stage.act(dt);
    }

    public AnimationState.TrackEntry setAnimation(int track, String anim, boolean loop) {
        // Look up the animation by name, then put it on the given track; an unknown name throws
        // "Animation not found".
        return animation.setAnimation(track, anim, loop);
    }
}
