package app.tween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.scene.Node;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sequence on a node's action list runs its steps one after another, waits out a delay, and ends. */
@RunWith(RobolectricTestRunner.class)
public class SequenceActionTest {
    private static RunnableAction record(List<String> log, String name) {
        RunnableAction action = new RunnableAction();
        action.runnable = () -> log.add(name);
        return action;
    }

    @Test
    public void runsStepsInOrderWaitsOutTheDelayAndEnds() {
        List<String> log = new ArrayList<>();
        Node node = new Node();
        DelayAction delay = new DelayAction();
        delay.duration = 0.5f;
        SequenceAction sequence = new SequenceAction();
        sequence.add(record(log, "first"));
        sequence.add(delay);
        sequence.add(record(log, "second"));
        // As the board's callers do: give the sequence its target, then put it on the node's list.
        sequence.setTarget(node);
        node.actions.add(sequence);

        node.updateActions(0.25f);
        assertEquals(Arrays.asList("first"), log);
        node.updateActions(0.25f);
        assertEquals("the delay is still running", Arrays.asList("first"), log);
        node.updateActions(0.25f);
        assertEquals(Arrays.asList("first"), log);
        assertEquals(1, node.actions.size);
        node.updateActions(0.25f);
        assertEquals(Arrays.asList("first", "second"), log);
        assertTrue("a finished sequence leaves the node", node.actions.isEmpty());

        node.updateActions(0.25f);
        assertEquals(Arrays.asList("first", "second"), log);
    }

    @Test
    public void movesTheTargetByTheWholeAmountBeforeTheNextStep() {
        List<String> log = new ArrayList<>();
        Node node = new Node();
        node.setPosition(10, 20);
        MoveByAction rise = new MoveByAction();
        rise.amountY = 45;
        rise.duration = 0.2f;
        SequenceAction sequence = new SequenceAction();
        sequence.add(rise);
        sequence.add(record(log, "landed"));
        sequence.setActor(node);
        node.actions.add(sequence);

        node.updateActions(0.1f);
        assertEquals(42.5f, node.y, 0.001f);
        assertTrue(log.isEmpty());
        node.updateActions(0.15f);
        assertEquals(65f, node.y, 0.001f);
        assertEquals(10f, node.x, 0f);
        node.updateActions(0.1f);
        assertEquals(Arrays.asList("landed"), log);
        assertTrue(node.actions.isEmpty());
    }
}
