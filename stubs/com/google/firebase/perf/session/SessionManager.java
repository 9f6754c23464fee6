// Stand-in for a Firebase internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.google.firebase.perf.session;

public class SessionManager {
    public static void a(com.google.firebase.perf.session.SessionManager manager, android.content.Context context, com.google.firebase.perf.session.PerfSession session) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
