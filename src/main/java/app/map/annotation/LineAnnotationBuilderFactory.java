package app.map.annotation;

import android.content.Context;

import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.api.MapFactory;

/**
 * Provider that builds a new LineAnnotationBuilder on every get(). Each dependency is pulled from
 * its own provider at that moment.
 */
public final class LineAnnotationBuilderFactory implements v2.a.a {
    public final v2.a.a<Context> contextProvider;
    public final v2.a.a<b.g.a.j> requestManagerProvider;
    public final v2.a.a<MapFactory> projectionProvider;
    public final v2.a.a<LocationStore> cameraProvider;
    public final v2.a.a<AppSettings> settingsProvider;

    public LineAnnotationBuilderFactory(v2.a.a<Context> contextProvider,
                             v2.a.a<b.g.a.j> requestManagerProvider,
                             v2.a.a<MapFactory> projectionProvider,
                             v2.a.a<AppSettings> settingsProvider,
                             v2.a.a<LocationStore> cameraProvider) {
        this.contextProvider = contextProvider;
        this.requestManagerProvider = requestManagerProvider;
        this.projectionProvider = projectionProvider;
        this.settingsProvider = settingsProvider;
        this.cameraProvider = cameraProvider;
    }

    @Override
    public Object get() {
        // Arguments follow LineAnnotationBuilder's constructor order, with settings before camera,
        // not the order the fields are declared.
        return new LineAnnotationBuilder(contextProvider.get(),
                requestManagerProvider.get(), projectionProvider.get(),
                settingsProvider.get(), cameraProvider.get());
    }
}
