// Stand-in for androidx.core's Consumer (androidx.core, served only as an AAR): takes one value.
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}
