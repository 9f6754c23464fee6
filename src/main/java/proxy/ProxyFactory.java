/*
 * Builds java.lang.reflect proxies for an interface, plus a handler that forwards each call by
 * reflection to a target object that may come from another class loader. newProxy returns null
 * when no handler is given. DelegatingHandler loads the called method's declaring type through the
 * target's loader, finds the method with the same name and parameter types, and invokes it on the
 * target, unwrapping exceptions the target throws.
 */
package proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyFactory {
    @Nullable
    public static <T> T newProxy(@NonNull Class<T> targetClass, @Nullable InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        // Proxy.newProxyInstance throws IllegalArgumentException unless targetClass is an
        // interface visible to this class loader.
        return targetClass.cast(Proxy.newProxyInstance(
                ProxyFactory.class.getClassLoader(),
                new Class<?>[]{targetClass},
                invocationHandler));
    }

    /**
     * ReflectiveOperationException exists on Android only from API 19, hence the annotation.
     */
    @RequiresApi(19)
    public static final class DelegatingHandler implements InvocationHandler {
        public final Object target;

        public DelegatingHandler(@NonNull Object target) {
            this.target = target;
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Resolve the called method through the target's class loader and invoke it on the target
            ClassLoader hostClassLoader = target.getClass().getClassLoader();
            try {
                // Parameter types are taken as the caller sees them, so the lookup matches only
                // when those Class objects are shared by both loaders, such as platform types.
                Class<?> targetClass = Class.forName(method.getDeclaringClass().getName(), true, hostClassLoader);
                return targetClass.getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(target, args);
            } catch (InvocationTargetException e) {
                // Rethrow the exception thrown by the target method
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                // Something else failed while accessing the method
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}
