/*
 * A list kept as parallel key and value arrays that can grow to at most 32 pairs, reusable through
 * libGDX pooling. reset() only sets size to 0, so the capacity stays and later adds overwrite the
 * old slots. The getters return null outside 0..size-1, so they never expose those slots.
 */
package app.util;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.reflect.ArrayReflection;

public class EventParams2<T, K> implements Pool.Poolable {
	public T[] keys = (T[]) new Object[8];
	public K[] values = (K[]) new Object[8];
	public int capacity = 8;
	public int size = 0;

	public final T getKey(int index) {
		return index >= 0 && index < size ? keys[index] : null;
	}

	public final K getValue(int index) {
		return index >= 0 && index < size ? values[index] : null;
	}

	@Override
	public void reset() {
		size = 0;
	}

	public final void add(String key, Object value) {
		if (size == capacity && capacity < 32) {
			// Growth runs 8 to 14, then 24 (24.5 truncated), then 32. At size 32 there is no
			// further growth and the next add throws.
			capacity = (int) Math.min(capacity * 1.75f, 32.0f);
			T[] newKeys = (T[]) ArrayReflection.newInstance(keys.getClass().getComponentType(), capacity);
			System.arraycopy(keys, 0, newKeys, 0, size);
			keys = newKeys;
			K[] newValues = (K[]) ArrayReflection.newInstance(values.getClass().getComponentType(), capacity);
			System.arraycopy(values, 0, newValues, 0, size);
			values = newValues;
		}

		if (size < 32) {
			keys[size] = (T) key;
			values[size] = (K) value;
			size++;
		} else {
			throw new ArrayIndexOutOfBoundsException("EventParams reached to its max capacity");
		}
	}
}
