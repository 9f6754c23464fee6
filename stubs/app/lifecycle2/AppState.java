// Stand-in for an SDK's app-state holder, named app.lifecycle2.AppState by the first commit's SDK fragment
// app/lifecycle2: type only, with the fields it reads and writes; the state lookup is the SDK's own and throws.
package app.lifecycle2;

import android.content.Context;

public final class AppState {
    public static boolean isResumed;
    public static boolean wasStopped;
    public static boolean receiverRegistered;
    public static String mainActivityName;
    public static Context context;

    public static String currentState() {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
