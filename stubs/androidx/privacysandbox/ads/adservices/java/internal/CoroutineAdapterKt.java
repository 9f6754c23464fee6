// Stand-in for an androidx class (its library is served only as an AAR): type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package androidx.privacysandbox.ads.adservices.java.internal;

public class CoroutineAdapterKt {
    public static Object a(async.PendingValue value, Object tag, androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        throw new UnsupportedOperationException("SDK stand-in");
    }
}
