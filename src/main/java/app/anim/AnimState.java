package app.anim;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

/** The names the car animations use for the runtime's animation state types. */
public final class AnimState {
    private AnimState() {
    }

    /** The runtime's animation state listener under the car's method names. */
    public interface Listener extends AnimationState.AnimationStateListener {
        void onStart();

        void onInterrupt();

        void onEnd();

        void onDispose();

        void onComplete(AnimationState.TrackEntry track);

        void onEvent(Event event);

        @Override
        default void start(AnimationState.TrackEntry entry) {
            onStart();
        }

        @Override
        default void interrupt(AnimationState.TrackEntry entry) {
            onInterrupt();
        }

        @Override
        default void end(AnimationState.TrackEntry entry) {
            onEnd();
        }

        @Override
        default void dispose(AnimationState.TrackEntry entry) {
            onDispose();
        }

        @Override
        default void complete(AnimationState.TrackEntry entry) {
            onComplete(entry);
        }

        @Override
        default void event(AnimationState.TrackEntry entry, Event event) {
            onEvent(event);
        }
    }
}
