// Stand-in for a Yandex DivKit internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.yandex.div.state;

public class DivStateCacheImpl {
    public static void a(DivStateCacheImpl cache, String cardId, String state) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
