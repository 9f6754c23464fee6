package app.pool;

/**
 * Entries join at the tail and leave from the head, so poll returns them in insertion order. The
 * links run from the head to the tail through next, and back through prev.
 */
public final class ArrayQueue<T extends ArrayEntry> {

	public T tail;
	public T head;

	public int size = 0;

	public final void add(T entry) {
		previousAppend(entry);
	}

	public final T poll() {
		T tmp = head;
		if (tmp == null) return null;
		T newHead = (T) tmp.next;
		head = newHead;
		if (newHead != null) newHead.prev = null;
		else tail = null;
		tmp.list = null;
		size--;
		return tmp;
	}

	/**
	 * Only the ends and count are dropped; entries keep their links and list.
	 */
	public final void clear() {
		head = tail = null;
		size = 0;
	}

	private void previousAppend(T entry) {
		T tmp = tail;
		entry.next = null;
		entry.prev = tmp;
		entry.list = this;
		tail = entry;
		if (tmp != null) tmp.next = entry;
		else head = entry;
		size++;
	}
}
