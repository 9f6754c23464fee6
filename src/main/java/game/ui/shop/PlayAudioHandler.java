/*
 * Spine animation player that listens for the skeleton's own events. It forwards each "play_audio"
 * event as an id to EventTracker and lets callers write text into label attachments. The other
 * listener callbacks are deliberately empty. The counter field gives callers sequential ids.
 */
package game.ui.shop;

import app.spine.AnimationPlayer;
import app.spine.SkeletonData;
import app.skeleton.NamedLabel;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.SlotData;
import game.core.EventTracker;
import spine.state.EventListener2;

public class PlayAudioHandler extends AnimationPlayer implements EventListener2 {

    /**
     * Maps the integer carried by a "play_audio" event to the id passed to EventTracker. Only
     * index 0 exists.
     */
    public static final int[] AUDIO_IDS = {24};
    public int counter = 0;


    public PlayAudioHandler(SkeletonData data) {
        super(data);
        animation.addListener(this);
    }

    @Override
    public final void onEvent(Event event2) {
        if (event2.getData().getName().equals("play_audio")) {
            // Event integers at or beyond the table length are ignored.
            if (AUDIO_IDS.length > event2.getInt()) {
                EventTracker.track(AUDIO_IDS[event2.getInt()]);
            }
        }
    }

    @Override
    public final void onEventInit() {

    }

    @Override
    public final void onEventStart(AnimationState.TrackEntry spinEvent) {

    }

    @Override
    public final void onEventComplete() {

    }

    @Override
    public final void onEventEnd() {

    }

    @Override
    public final void onEventDispose() {

    }

    /**
     * Returns the current counter and then increments it. Example: counter 1 yields 1 and leaves
     * 2.
     */
    public final int nextId() {
        return counter++;
    }

    /**
     * An unknown slot throws. The attachment found there must be a NamedLabel, or the cast
     * fails.
     */
    public final void setSlotValue(String slot, String name, String value) {
        final SlotData foundSlot = skeleton.getData().findSlot(slot);
        if (foundSlot == null) {
            throw new IllegalArgumentException("Slot not found: " + slot);
        }
        ((NamedLabel) (skeleton.getAttachment(foundSlot.getIndex(), name))).setText(value);
    }

}
