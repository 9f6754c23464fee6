// Stand-in for a Firebase Crashlytics internal: type only, with the members that the first commit's SDK fragments call.
// The SDK is not rebuilt here and no game code reaches it; a member whose work is the SDK's own throws.
package com.google.firebase.crashlytics.internal.persistence;

public class CrashlyticsReportPersistence {
    public static boolean b(java.io.File dir, String name) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static boolean d(java.io.File dir, String name) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
