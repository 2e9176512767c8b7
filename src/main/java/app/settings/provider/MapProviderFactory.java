/*
 * Returns the MapFactory registered in MapFactory.FactoryHolder and throws if none has been set.
 * Registration must therefore happen before anything first injects a MapFactory.
 */
package app.settings.provider;

import app.map.api.MapFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class MapProviderFactory implements Provider<MapFactory> {

    @Override
    public MapFactory get() {
        final int initialValue = MapFactory.INITIAL_VALUE;
        final MapFactory factory = MapFactory.FactoryHolder.INSTANCE.getFactory();
        if (factory != null) {
            return factory;
        } else {
            // lateinit property has not been set yet
            Intrinsics.throwUninitializedPropertyAccessException("mapProvider");
            // throwUninitializedPropertyAccessException always throws, so this statement is never
            // reached. It exists because Java requires this branch to end in a return or throw.
            throw null;
        }
    }

    public static final class InstanceHolder {

        public static final MapProviderFactory INSTANCE = new MapProviderFactory();

    }

}
