/*
 * Keeps a doubly linked queue of nodes, each tying a Bubble to an optional PathBuilder payload.
 * unlinkNode finds a block's node by a linear scan from the head and splices it out, fixing head,
 * tail and size. removeBlocks unlinks each given block and returns its node to the pool, and the
 * node's reset pools its payload too.
 */
package app.effects;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Pools;

import app.pool.ArrayEntry;
import app.pool.ArrayQueue;

public final class BlockList {

    public ArrayQueue<Node> nodes = new ArrayQueue<>();

    /**
     * Returns the first node holding this exact block (compared by identity), or null if there is
     * none; a node whose list is null is returned unchanged, and one owned by another list throws.
     */
    public Node unlinkNode(Bubble block) {
        Node node = nodes.head;
        while (node != null && node.block != block) {
            node = (Node) node.next;
        }
        if (node != null && node.block == block) {
            ArrayQueue list = nodes;
            if (node.list == list) { /// it's in this list

                ArrayEntry prev = node.prev;
                if (prev != null) prev.next = node.next;
                else {
                    // A null prev must mean the node is the head, so any other case means the
                    // links disagree and it throws instead of leaving the list inconsistent.
                    if (list.head != node)
                        throw new GdxRuntimeException("previous is null but it's not the first element. Wrong " + "structure of list");
                    list.head = node.next;
                }
                ArrayEntry next = node.next;
                if (next != null) next.prev = prev;
                else {
                    if (list.tail != node)
                        throw new GdxRuntimeException("next is null but it's not the last element. Wrong " + "structure of list");
                    list.tail = prev;
                }
                node.list = null;
                list.size--;
            } else if (node.list != null) {
                throw new GdxRuntimeException("cannot remove element that does not belong to this list");
            }
            return node;
        }
        return null;
    }


    /**
     * Null entries and blocks without a node are skipped, so passing a block twice frees its node
     * only once.
     */
    public void removeBlocks(Bubble... removedIndices) {
        for (int i = 0; i < removedIndices.length; i++) {
            Bubble block = removedIndices[i];
            if (block != null) {
                Node node = unlinkNode(block);
                if (node != null) Pools.free(node);
            }
        }
    }

    public static final class Node extends ArrayEntry {
        public Bubble block;
        public PathBuilder payload;

        @Override
        public void reset() {
            super.reset();
            block = null;
            // The payload is reset and pooled before the field is cleared, so a recycled node
            // never carries an old path.
            if (payload != null) {
                payload.reset();
                Pools.free(payload);
            }
            payload = null;
        }
    }
}
