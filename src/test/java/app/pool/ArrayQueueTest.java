/*
 * Checks the links an ArrayQueue writes into its own entries: adding three items chains them head
 * to tail through next and back through prev, and each entry points at its queue through list.
 * Polling then takes from the head, clears the polled entry's list and the new head's prev, and
 * lowers size, until an empty queue gives null.
 */
package app.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The queue's links run as its walkers (TrackSlots, BlockList) follow them: head to tail through next. */
@RunWith(RobolectricTestRunner.class)
public class ArrayQueueTest {
    /**
     * Item only adds a name, so each walk can be compared with a plain list of strings.
     */
    static final class Item extends ArrayEntry {
        final String name;

        Item(String name) {
            this.name = name;
        }
    }

    @Test
    public void walksFromHeadThroughNextInInsertionOrderAndPollsTheHead() {
        ArrayQueue<Item> queue = new ArrayQueue<>();
        Item a = new Item("a"), b = new Item("b"), c = new Item("c");
        queue.add(a);
        queue.add(b);
        queue.add(c);

        List<String> forward = new ArrayList<>();
        for (Item item = queue.head; item != null; item = (Item) item.next) forward.add(item.name);
        assertEquals(Arrays.asList("a", "b", "c"), forward);
        List<String> backward = new ArrayList<>();
        for (Item item = queue.tail; item != null; item = (Item) item.prev) backward.add(item.name);
        assertEquals(Arrays.asList("c", "b", "a"), backward);
        assertSame(queue, b.list);

        assertSame(a, queue.poll());
        assertNull(a.list);
        assertSame(b, queue.head);
        assertNull(b.prev);
        assertEquals(2, queue.size);
        assertSame(b, queue.poll());
        assertSame(c, queue.poll());
        assertNull(queue.head);
        assertNull(queue.tail);
        // A poll on the emptied queue returns null rather than throwing.
        assertNull(queue.poll());
    }
}
