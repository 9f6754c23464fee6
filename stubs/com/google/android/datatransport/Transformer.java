// Stand-in for a Google datatransport internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T value);
}
