package app.di.provider3;

import com.dallenia.safepath.family.core.gson.CustomAdapterFactory;

import v2.a.a;

public final class CustomAdapterFactoryProvider implements a {
    @Override
    public Object get() {
        // Every call builds a new factory; the shared holder instance below does not cache it.
        return new CustomAdapterFactory();
    }

    public static final class CustomAdapterFactoryHolder {
        public static final CustomAdapterFactoryProvider instance = new CustomAdapterFactoryProvider();
    }
}
