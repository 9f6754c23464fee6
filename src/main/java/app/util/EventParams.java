/*
 * A named list of up to 32 key/value pairs, filled by chaining put() and read out as a HashMap, a
 * debug string or JSON fields. Instances come from the libGDX pool through obtain(). reset(),
 * which a libGDX Pool calls when an object is freed, empties the pairs and the name so a pooled
 * instance starts blank.
 */
package app.util;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.Pools;

import java.util.HashMap;

public final class EventParams extends EventParams2<String, Object> implements Json.Serializable {
	public String name;

	public static EventParams obtain() {
		EventParams bundle = Pools.obtain(EventParams.class);
		if (bundle == null)
			bundle = new EventParams();
		return bundle;
	}

	public static EventParams create() {
		return obtain();
	}

	public final EventParams put(String key, Object value) {
		add(key, value);
		return this;
	}

	public final String keyAt(int index) {
		return getKey(index);
	}

	public final Object valueAt(int index) {
		return getValue(index);
	}

	/**
	 * add() keeps duplicate keys, so a later pair with the same key overwrites the earlier one in
	 * the map.
	 */
	public final HashMap toMap() {
		HashMap dict = new HashMap();
		for (int i = 0; i < size; i++) {
			dict.put(getKey(i), getValue(i));
		}
		return dict;
	}

	@Override
	public final void reset() {
		super.reset();
		name = null;
	}

	@Override
	public final String toString() {
		final StringBuilder builder = new StringBuilder();
		// With name "lvl" and one pair ("score", 5) the result is "name: lvl", "bundle[", "key:
		// score ,value: 5", then "]", one per line.
		builder.append("name".concat(": ") + name + "\n");
		builder.append("bundle[" + "\n");
		for (int i = 0; i < size; i++) {
			final String key = getKey(i);
			final Object value = getValue(i);

			builder.append("key".concat(": ") + key + " ,value: " + value + "\n");
		}
		builder.append("]");
		return builder.toString();
	}

	@Override
	public final void write(Json json) {

		// Json calls this between opening and closing the object, so each pair becomes one field.
		// The name is not written.
		for (int i = 0; i < size; i++) {
			final String key = getKey(i);
			final Object value = getValue(i);

			json.writeValue(key, value);
		}
	}

	@Override
	public final void read(Json json, JsonValue jsonData) {

	}
}
