/*
 * Provider whose delegate is assigned after construction; get forwards each call to it.
 */
package di.provider;

import javax.inject.Provider;

public final class DelegateProvider<T> implements Provider {
    public Provider<T> delegate;

    @Override // javax.inject.Provider
    public final T get() {
        Provider<T> provider = this.delegate;
        if (provider != null) {
            return provider.get();
        }
        // Calling get before delegate is set fails here.
        throw new IllegalStateException();
    }
}
