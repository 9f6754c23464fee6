/*
 * Holds one value whose type depends on kind. Kind 3 is a string shown in angle brackets, 4 a
 * LinkedHashMap, 5 an m6.j_2 built with a TimeUnit, and 6 a LinkedHashSet. Other kinds from the
 * two-int constructor leave value null. build and put need the kind 4 map; onTrigger casts value
 * to Bubble and inserts it into the board's status bar.
 */
package game.ui;

import app.effects.BoardStage;
import app.effects.Content;
import app.effects.Bubble;

import c6.h;
import c6.w_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class TypedHolder implements Content {
    // Selects which kind of value this holder carries
    public int kind;
    public Object value;

    public TypedHolder(int kind, int tag) {
        this.kind = kind;
        if (kind != 4) {
            if (kind != 5) {
                if (kind != 6) {
                    return;
                }
                value = new LinkedHashSet<>();
                return;
            }
            // Kind 5 uses minutes here; the TimeUnit constructor allows another unit.
            value = new m6.j_2(l6.d.h, TimeUnit.MINUTES);
            return;
        }
        value = new LinkedHashMap<>();
    }

    @Override
    public final void onTrigger() {
        BoardStage.getInstance().statusBar.insertButton((Bubble) value);
    }

    public final w_2 build() {
        return new w_2((Map) value);
    }

    public final h put(String key, h element) {
        // Returns the element previously stored under key, or null if there was none.
        return (h) ((Map) value).put(key, element);
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 3:
                // For example, "abc" prints as "<abc>".
                return "<" + (String) value + ">";
            default:
                return super.toString();
        }
    }

    public TypedHolder(TimeUnit unit) {
        // Delegates to the j_2 constructor, which sets kind 5.
        this(new m6.j_2(l6.d.h, unit));
    }

    public TypedHolder(String value) {
        kind = 3;
        this.value = value;
    }

    public TypedHolder(m6.j_2 value) {
        kind = 5;
        this.value = value;
    }
}
