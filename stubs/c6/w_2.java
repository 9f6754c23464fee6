// Stand-in for an obfuscated SDK internal whose builder code R8 merged into game.ui.TypedHolder: type only, with the
// members TypedHolder calls. The SDK is not rebuilt here and no game job reaches it; a member whose work is the SDK's own
// throws.
package c6;

import java.util.Map;

/** The SDK's JSON object over a map of elements. */
public class w_2 extends h {
    public w_2(Map content) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
