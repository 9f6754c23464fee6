package app.anim.state;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

/**
 * The runtime's animation state listener under the names the hard-level overlay uses. The one
 * method that keeps its track entry is the runtime's complete.
 */
public interface EventListener2 extends AnimationState.AnimationStateListener {
    void onSpinEvent(Event event);

    void onStart();

    void onComplete();

    void onTrackEvent(AnimationState.TrackEntry entry);

    void onInterrupt();

    void onEnd();

    @Override
    default void event(AnimationState.TrackEntry entry, Event event) {
        onSpinEvent(event);
    }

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
        onComplete();
    }

    @Override
    default void complete(AnimationState.TrackEntry entry) {
        onTrackEvent(entry);
    }
}
