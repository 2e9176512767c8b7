/*
 * Builds a new ViewModelFactory on every get() from the map the map provider returns at that
 * moment. The map is keyed by a0 subclasses, with one Provider per entry.
 */
package app.di.viewmodel;

import java.util.Map;

import s2.s.a0;

public final class ViewModelFactoryProvider implements javax.inject.Provider<ViewModelFactory> {
    public final javax.inject.Provider<Map<Class<? extends a0>, javax.inject.Provider<a0>>> mapProvider;

    public ViewModelFactoryProvider(javax.inject.Provider<Map<Class<? extends a0>, javax.inject.Provider<a0>>> mapProvider) {
        this.mapProvider = mapProvider;
    }

    @Override
    public ViewModelFactory get() {
        return new ViewModelFactory(this.mapProvider.get());
    }
}
