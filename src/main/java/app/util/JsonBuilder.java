/*
 * Every call on one instance appends, in order, to the single root object opened by the
 * constructor, and the text accumulates in buffer. putSerializable and putSerializableArray hand
 * this builder to each item's writeTo, so items write their own fields. Every IOException is
 * printed and swallowed, so callers never see writing errors.
 */
package app.util;

import com.badlogic.gdx.utils.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

// Builds a JSON object into a string buffer using LibGDX's JsonWriter
public final class JsonBuilder {
    public boolean closed;
    public StringWriter buffer = new StringWriter();
    public JsonWriter writer;
    public JsonBuilder() {
        super();
        writer = new JsonWriter(buffer);
        writer.setOutputType(JsonWriter.OutputType.json);
        closed = false;
        try {
            writer.object();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * The value comes before the field name in the argument order.
     */
    public final <T> void putValue(T value, String name) {
        try {
            writer.set(name, value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public final <T extends JsonSerializable> void putSerializable(String key, T serializable) {
        try {
            writer.object(key);
            // writeTo should only add fields; pop() then closes the object opened for key.
            serializable.writeTo(this);
            writer.pop();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final <T> void putValueArray(String key, T[] value) {
        try {
            writer.array(key);
            // A null array throws NullPointerException here, which the IOException catch does not
            // handle.
            for (T item : value) {
                writer.value(item);
            }
            writer.pop();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public final <T extends JsonSerializable> void putSerializableArray(String key, T[] value) {
        try {
            writer.array(key);
            for (T item : value) {
                // Each element gets its own unnamed object inside the array, and the inner catch
                // lets the loop go on to the next element.
                try {
                    writer.object();
                    item.writeTo(this);
                    writer.pop();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            writer.pop();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public interface JsonSerializable {
        void writeTo(JsonBuilder jb);
    }
}
