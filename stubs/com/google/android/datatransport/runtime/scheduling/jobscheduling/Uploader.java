// Stand-in for a Google datatransport internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class Uploader {
    public static Object i(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static Object c(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader, java.util.Map values) {
        throw new UnsupportedOperationException("SDK stand-in");
    }

    public static Object g(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader, Iterable events) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
