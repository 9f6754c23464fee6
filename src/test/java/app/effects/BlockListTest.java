/*
 * Builds a three-node BlockList by hand and checks unlinkNode on the middle block: the returned
 * node keeps its block but loses its list.
 */
package app.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tray's block list finds a block from the head and unlinks it, keeping the links both ways. */
@RunWith(RobolectricTestRunner.class)
public class BlockListTest {
    @Test
    public void unlinksABlockFromTheMiddle() {
        BlockList list = new BlockList();
        Bubble a = new Bubble(), b = new Bubble(), c = new Bubble();
        // The nodes are appended straight to nodes, so a, b and c sit in that order, head to tail.
        for (Bubble block : new Bubble[] {a, b, c}) {
            BlockList.Node node = new BlockList.Node();
            node.block = block;
            list.nodes.add(node);
        }

        BlockList.Node removed = list.unlinkNode(b);
        assertSame(b, removed.block);
        assertNull(removed.list);
        assertEquals(2, list.nodes.size);
        assertSame(a, list.nodes.head.block);
        assertSame(c, ((BlockList.Node) list.nodes.head.next).block);
        // The tail's prev must now be the head, so the backward links were rejoined as well as
        // next.
        assertSame(list.nodes.head, list.nodes.tail.prev);
        assertNull("a block no node holds is not found", list.unlinkNode(b));
    }
}
