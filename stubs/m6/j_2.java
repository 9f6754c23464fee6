// Stand-in for an obfuscated SDK internal whose builder code R8 merged into game.ui.TypedHolder: type only, with the
// members TypedHolder calls. The SDK is not rebuilt here and no game job reaches it; a member whose work is the SDK's own
// throws.
package m6;

import java.util.concurrent.TimeUnit;

/** The SDK's timed value holder. */
public class j_2 {
    public j_2(l6.d ticker, TimeUnit unit) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
