// Stand-in for a Firebase internal: type only, with the members that the first commit's SDK code calls. The SDK is not
// rebuilt here and no game job reaches it; a member whose work is the SDK's own throws.
package com.google.firebase.inject;

public interface Deferred<T> {
    public interface DeferredHandler<T> {
        void handle(com.google.firebase.inject.Provider<T> provider);
    }
}
