// Stand-in for a Firebase internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(android.content.Context context) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static String b(android.content.Context context) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static String c(android.content.Context context) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static String d(android.content.Context context) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
