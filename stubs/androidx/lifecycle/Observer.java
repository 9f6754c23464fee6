// Stand-in for androidx.lifecycle's Observer (lifecycle-livedata-core, served only as an AAR): given each value a
// LiveData holds.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
