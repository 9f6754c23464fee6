/*
 * Wraps one already-built object so it can be handed out as both a Provider and a Lazy; every get
 * returns that same object.
 */
package di.provider;

import dagger.Lazy;

import javax.inject.Provider;

public final class InstanceFactory<T> implements Provider, Lazy<T> {
    public final T instance;

    public InstanceFactory(T t) {
        this.instance = t;
    }

    /**
     * Rejects null up front, so get never yields null for instances built through this factory
     * method.
     */
    public static InstanceFactory of(Object t) {
        if (t != null) {
            return new InstanceFactory<>(t);
        }
        throw new NullPointerException("instance cannot be null");
    }

    @Override // javax.inject.Provider
    public final T get() {
        return this.instance;
    }
}
