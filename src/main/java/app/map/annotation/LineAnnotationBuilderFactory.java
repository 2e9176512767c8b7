/*
 * Dependency-injection provider that builds a new LineAnnotationBuilder on every get call. It
 * pulls a value from each of its five providers at that moment, not at construction.
 */
package app.map.annotation;

import android.content.Context;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.api.MapFactory;

public final class LineAnnotationBuilderFactory implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<b.g.a.j> requestManagerProvider;
    public final javax.inject.Provider<MapFactory> projectionProvider;
    public final javax.inject.Provider<LocationStore> cameraProvider;
    public final javax.inject.Provider<AppSettings> settingsProvider;

    /**
     * Settings comes before camera here, and get passes them on in that order, matching the
     * builder's constructor order of projection, settings, camera.
     */
    public LineAnnotationBuilderFactory(javax.inject.Provider<Context> contextProvider,
                             javax.inject.Provider<b.g.a.j> requestManagerProvider,
                             javax.inject.Provider<MapFactory> projectionProvider,
                             javax.inject.Provider<AppSettings> settingsProvider,
                             javax.inject.Provider<LocationStore> cameraProvider) {
        this.contextProvider = contextProvider;
        this.requestManagerProvider = requestManagerProvider;
        this.projectionProvider = projectionProvider;
        this.settingsProvider = settingsProvider;
        this.cameraProvider = cameraProvider;
    }

    @Override
    public Object get() {
        return new LineAnnotationBuilder(contextProvider.get(),
                requestManagerProvider.get(), projectionProvider.get(),
                settingsProvider.get(), cameraProvider.get());
    }
}
