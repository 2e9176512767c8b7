/*
 * Creates a RouteAnnotationBuilder on demand from six injected providers. Each get() call asks
 * every provider for its value again and constructs a new builder, so nothing is cached here.
 * Whether the dependencies are shared between builders depends on what the providers return.
 */
package app.map.annotation;

import android.content.Context;

import app.family.devicetracking.FamilyHistoryBuilder;
import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.api.MapFactory;

public final class RouteAnnotationBuilderFactory implements javax.inject.Provider<RouteAnnotationBuilder> {

  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<b.g.a.j> requestManagerProvider;

  public final javax.inject.Provider<MapFactory> mapProvider;

  public final javax.inject.Provider<FamilyHistoryBuilder> routeHelperProvider;

  public final javax.inject.Provider<AppSettings> settingsProvider;

  public final javax.inject.Provider<LocationStore> annotationHelperProvider;

  public RouteAnnotationBuilderFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<b.g.a.j> requestManagerProvider,
      javax.inject.Provider<MapFactory> mapProvider,
      javax.inject.Provider<FamilyHistoryBuilder> routeHelperProvider,
      javax.inject.Provider<AppSettings> settingsProvider,
      javax.inject.Provider<LocationStore> annotationHelperProvider) {
    this.contextProvider = contextProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.mapProvider = mapProvider;
    this.routeHelperProvider = routeHelperProvider;
    this.settingsProvider = settingsProvider;
    this.annotationHelperProvider = annotationHelperProvider;
  }

  @Override
  public RouteAnnotationBuilder get() {
    // The argument order must match RouteAnnotationBuilder's constructor, which takes the history
    // builder before settings. The two types differ, so swapping them would fail to compile rather
    // than misbehave.
    return new RouteAnnotationBuilder(
        contextProvider.get(),
        requestManagerProvider.get(),
        mapProvider.get(),
        routeHelperProvider.get(),
        settingsProvider.get(),
        annotationHelperProvider.get());
  }
}
