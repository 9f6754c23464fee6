// Type-only stand-in for an obfuscated SDK class that R8 merged into game/ui/TypedHolder: its shared instance h.
package l6;

public final class d {
    public static final d h = new d();
}
