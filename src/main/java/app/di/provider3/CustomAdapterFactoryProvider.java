/*
 * Dependency-injection provider whose get returns a new CustomAdapterFactory on every call; the
 * nested holder keeps one shared provider instance.
 */
package app.di.provider3;

import com.dallenia.safepath.family.core.gson.CustomAdapterFactory;

import javax.inject.Provider;

public final class CustomAdapterFactoryProvider implements Provider {
    @Override
    public Object get() {
        return new CustomAdapterFactory();
    }

    public static final class CustomAdapterFactoryHolder {
        /**
         * Created by class initialization the first time the holder is used.
         */
        public static final CustomAdapterFactoryProvider instance = new CustomAdapterFactoryProvider();
    }
}
