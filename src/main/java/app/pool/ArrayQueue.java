package app.pool;

/**
 * Entries join at the tail and leave from the head, so poll returns them in insertion order.
 */
public final class ArrayQueue<T extends ArrayEntry> {

	public T tail;
	public T head;

	public int size = 0;

	public final void append(T entry) {
		previousAppend(entry);
	}

	public final T poll() {
		T tmp = head;
		if (tmp == null) return null;
		T newHead = (T) tmp.previous;
		head = newHead;
		if (newHead != null) newHead.next = null;
		else tail = null;
		tmp.owner = null;
		size--;
		return tmp;
	}

	/**
	 * Only the ends and count are dropped; entries keep their links and owner.
	 */
	public final void clear() {
		head = tail = null;
		size = 0;
	}

	private void previousAppend(T entry) {
		T tmp = tail;
		entry.previous = null;
		entry.next = tmp;
		entry.owner = this;
		tail = entry;
		if (tmp != null) tmp.previous = entry;
		else head = entry;
		size++;
	}
}
