// Stand-in for a coroutine library's deferred value, named async.PendingValue by the first commit's merged lambda
// androidx/privacysandbox/ads/adservices/java/internal/a_2: type only. No game job reaches it.
package async;

public interface PendingValue {
}
