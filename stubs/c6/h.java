// Type-only stand-in for an obfuscated SDK class that R8 merged into game/ui/TypedHolder: a JSON element.
package c6;

public abstract class h {
}
