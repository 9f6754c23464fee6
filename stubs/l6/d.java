// Stand-in for an obfuscated SDK internal whose builder code R8 merged into game.ui.TypedHolder: type only, with the
// members TypedHolder calls. The SDK is not rebuilt here and no game job reaches it; a member whose work is the SDK's own
// throws.
package l6;

/** The SDK's time source; h is its system one. */
public class d {
    public static d h;
}
