package app.di.provider2;

import app.net.converter.EmptyBodyConverterFactory;

public final class InstanceProvider implements javax.inject.Provider {

    // Holds the shared provider instance, created on first access.
    public static final class Holder {
        public static final InstanceProvider INSTANCE = new InstanceProvider();
    }

    @Override
    public Object get() {
        // The provider itself is one shared instance, but each call still returns a new
        // EmptyBodyConverterFactory.
        return new EmptyBodyConverterFactory();
    }
}
