// Type-only stand-in for an obfuscated SDK class that R8 merged into game/ui/TypedHolder: a time source in a unit.
package m6;

import java.util.concurrent.TimeUnit;

public final class j_2 {
    public final l6.d source;
    public final TimeUnit unit;

    public j_2(l6.d source, TimeUnit unit) {
        this.source = source;
        this.unit = unit;
    }
}
