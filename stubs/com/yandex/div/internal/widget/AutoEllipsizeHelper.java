// Stand-in for a Yandex DivKit internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.yandex.div.internal.widget;

public class AutoEllipsizeHelper {
    public static boolean a(AutoEllipsizeHelper helper) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
