// Stand-in for dagger.internal.DoubleCheck under its shrunk name t2.b.c: a(provider) is a lazy value made once from the provider (DoubleCheck.lazy).
package t2.b;

import javax.inject.Provider;

public final class c<T> implements t2.a<T> {
    private static final Object UNINITIALIZED = new Object();

    private final Provider<T> provider;
    private volatile Object instance = UNINITIALIZED;

    private c(Provider<T> provider) {
        this.provider = provider;
    }

    /** DoubleCheck.lazy(provider) */
    @SuppressWarnings("unchecked")
    public static <T> t2.a<T> a(Provider<T> provider) {
        if (provider instanceof t2.a) {
            return (t2.a<T>) provider;
        }
        if (provider == null) {
            throw new NullPointerException("provider");
        }
        return new c<>(provider);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object result = instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    instance = result;
                }
            }
        }
        return (T) result;
    }
}
