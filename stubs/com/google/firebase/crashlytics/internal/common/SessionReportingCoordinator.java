// Stand-in for a Firebase internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.google.firebase.crashlytics.internal.common;

public class SessionReportingCoordinator {
    public static Object a(com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator coordinator, com.google.android.gms.tasks.Task task) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
