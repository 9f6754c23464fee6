/*
 * Caches the first value a wrapped factory produces, so every later get returns that same object.
 * It uses double-checked locking on volatile fields. The UNINITIALIZED sentinel marks an empty
 * cache, so a null result is cached too. wrapScoped returns an existing ScopedProvider unchanged
 * rather than wrapping it twice.
 */
package di.provider;

import dagger.Lazy;

import javax.inject.Provider;

public final class ScopedProvider<T> implements Provider<T>, Lazy<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> factory;
    public volatile Object cachedValue = UNINITIALIZED;

    public ScopedProvider(Provider<T> factory) {
        this.factory = factory;
    }

    public static <P extends Provider<T>, T> Provider<T> wrapScoped(P p) {
        // Throws NullPointerException for a null provider before anything is wrapped.
        p.getClass();
        return p instanceof ScopedProvider ? p : new ScopedProvider(p);
    }

    public static void checkRecursiveResult(Object obj, Object obj2) {
        // Passes when the cache was still empty or already held the same object; only a differing
        // earlier value throws.
        if (!(obj != UNINITIALIZED) || obj == obj2) {
            return;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj + " & " + obj2 + ". This is likely due to a circular dependency.");
    }

    @Override // javax.inject.Provider
    public final T get() {
        T t = (T) this.cachedValue;
        Object obj = UNINITIALIZED;
        if (t == obj) {
            synchronized (this) {
                t = (T) this.cachedValue;
                if (t == obj) {
                    t = (T) this.factory.get();
                    // The lock is reentrant, so a factory that calls back into this provider may
                    // already have filled the cache; a different value is rejected.
                    checkRecursiveResult(this.cachedValue, t);
                    this.cachedValue = t;
                    // The factory is never read again once the cache is filled, so dropping it
                    // frees it for garbage collection.
                    this.factory = null;
                }
            }
        }
        return t;
    }
}
