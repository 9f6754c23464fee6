// Type-only stand-in for an obfuscated SDK class that R8 merged into game/ui/TypedHolder: a JSON object over a map.
package c6;

import java.util.Map;

public final class w_2 extends h {
    public final Map content;

    public w_2(Map content) {
        this.content = content;
    }
}
