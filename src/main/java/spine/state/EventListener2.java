package spine.state;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

/**
 * The runtime's animation state listener under the names the shop skeletons use. The one method
 * that keeps its track entry is the runtime's complete.
 */
public interface EventListener2 extends AnimationState.AnimationStateListener {
    void onEvent(Event event);

    void onEventInit();

    void onEventStart(AnimationState.TrackEntry entry);

    void onEventComplete();

    void onEventEnd();

    void onEventDispose();

    @Override
    default void event(AnimationState.TrackEntry entry, Event event) {
        // The entry is dropped; only the event is passed on.
        onEvent(event);
    }

    @Override
    default void start(AnimationState.TrackEntry entry) {
        // The runtime's start arrives as onEventInit, without the entry.
        onEventInit();
    }

    @Override
    default void complete(AnimationState.TrackEntry entry) {
        // The runtime's complete arrives as onEventStart, the one method given the entry.
        onEventStart(entry);
    }

    @Override
    default void interrupt(AnimationState.TrackEntry entry) {
        // The runtime's interrupt arrives as onEventComplete.
        onEventComplete();
    }

    @Override
    default void end(AnimationState.TrackEntry entry) {
        onEventEnd();
    }

    @Override
    default void dispose(AnimationState.TrackEntry entry) {
        onEventDispose();
    }
}
