/*
 * A Provider whose get() builds a new DefaultDispatcherProvider on every call; SingletonHolder
 * keeps one shared factory instance.
 */
package app.ui.util;

public final class DispatcherProviderFactory implements javax.inject.Provider {
    public static final class SingletonHolder {
        public static final DispatcherProviderFactory instance = new DispatcherProviderFactory();
    }

    @Override
    public DispatcherProvider get() {
        return new DefaultDispatcherProvider();
    }
}
