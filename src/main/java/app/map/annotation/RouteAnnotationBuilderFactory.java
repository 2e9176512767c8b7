package app.map.annotation;

import android.content.Context;

import app.family.devicetracking.FamilyHistoryBuilder;
import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.api.MapFactory;

/**
 * Creates a new RouteAnnotationBuilder on every get(). Nothing is cached, so each call yields a
 * separate builder and a separate annotation map.
 */
public final class RouteAnnotationBuilderFactory implements v2.a.a<RouteAnnotationBuilder> {

  public final v2.a.a<Context> contextProvider;

  public final v2.a.a<b.g.a.j> requestManagerProvider;

  public final v2.a.a<MapFactory> mapProvider;

  public final v2.a.a<FamilyHistoryBuilder> routeHelperProvider;

  public final v2.a.a<AppSettings> settingsProvider;

  public final v2.a.a<LocationStore> annotationHelperProvider;

  public RouteAnnotationBuilderFactory(
      v2.a.a<Context> contextProvider,
      v2.a.a<b.g.a.j> requestManagerProvider,
      v2.a.a<MapFactory> mapProvider,
      v2.a.a<FamilyHistoryBuilder> routeHelperProvider,
      v2.a.a<AppSettings> settingsProvider,
      v2.a.a<LocationStore> annotationHelperProvider) {
    this.contextProvider = contextProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.mapProvider = mapProvider;
    this.routeHelperProvider = routeHelperProvider;
    this.settingsProvider = settingsProvider;
    this.annotationHelperProvider = annotationHelperProvider;
  }

  @Override
  public RouteAnnotationBuilder get() {
    // Arguments follow RouteAnnotationBuilder's constructor order, with the history builder fourth
    // and before settings. Each provider is queried anew on every call.
    return new RouteAnnotationBuilder(
        contextProvider.get(),
        requestManagerProvider.get(),
        mapProvider.get(),
        routeHelperProvider.get(),
        settingsProvider.get(),
        annotationHelperProvider.get());
  }
}
