// Stand-in for an SDK's service set-up helper, named app.service.ServiceHelper by the first commit's SDK fragment
// app/service/BaseJobService: type only; its work is the SDK's own and throws. No game job reaches it.
package app.service;

import android.content.Context;

public final class ServiceHelper {
    public static void init(Context context) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
