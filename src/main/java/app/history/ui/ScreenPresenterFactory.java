/*
 * Builds a LocationHistoryMapController from eight injected providers: a map factory, app
 * settings, the history builder, the location store, an Android Context and three map annotation
 * builders for safe zones, locations and routes. The static create method offers the same
 * construction as the constructor, with an identical parameter list. Each get call constructs a
 * new controller and asks every provider for its value at that moment, so any sharing of
 * collaborators is decided by the providers' scoping.
 */
package app.history.ui;

import android.content.Context;

import app.family.devicetracking.FamilyHistoryBuilder;
import app.family.devices.AppSettings;
import app.location.LocationStore;
import app.map.annotation.LocationAnnotationBuilder;
import app.map.annotation.RouteAnnotationBuilder;
import app.map.annotation.SafeZoneAnnotationFactory;
import app.map.api.MapFactory;

/**
 * Uses the raw Provider type, so get is declared to return Object rather than
 * LocationHistoryMapController.
 */
public final class ScreenPresenterFactory implements javax.inject.Provider {
    public final javax.inject.Provider<MapFactory> clientProvider;
    public final javax.inject.Provider<AppSettings> deviceProvider;
    public final javax.inject.Provider<FamilyHistoryBuilder> networkProvider;
    public final javax.inject.Provider<LocationStore> cacheProvider;
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<SafeZoneAnnotationFactory> dataProvider;
    public final javax.inject.Provider<LocationAnnotationBuilder> sessionProvider;
    public final javax.inject.Provider<RouteAnnotationBuilder> resourcesProvider;

    public ScreenPresenterFactory(javax.inject.Provider<MapFactory> provider, javax.inject.Provider<AppSettings> provider2, javax.inject.Provider<FamilyHistoryBuilder> provider3, javax.inject.Provider<LocationStore> provider4, javax.inject.Provider<Context> provider5, javax.inject.Provider<SafeZoneAnnotationFactory> provider6, javax.inject.Provider<LocationAnnotationBuilder> provider7, javax.inject.Provider<RouteAnnotationBuilder> provider8) {
        this.clientProvider = provider;
        this.deviceProvider = provider2;
        this.networkProvider = provider3;
        this.cacheProvider = provider4;
        this.contextProvider = provider5;
        this.dataProvider = provider6;
        this.sessionProvider = provider7;
        this.resourcesProvider = provider8;
    }

    /**
     * Only forwards its arguments to the constructor in the same order, so both parameter lists
     * have to change together.
     */
    public static ScreenPresenterFactory create(javax.inject.Provider<MapFactory> provider, javax.inject.Provider<AppSettings> provider2, javax.inject.Provider<FamilyHistoryBuilder> provider3, javax.inject.Provider<LocationStore> provider4, javax.inject.Provider<Context> provider5, javax.inject.Provider<SafeZoneAnnotationFactory> provider6, javax.inject.Provider<LocationAnnotationBuilder> provider7, javax.inject.Provider<RouteAnnotationBuilder> provider8) {
        return new ScreenPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    @Override
    public Object get() {
        // The order follows the LocationHistoryMapController constructor, with the Context fifth,
        // between the location store and the safe zone annotation factory.
        return new LocationHistoryMapController(this.clientProvider.get(), this.deviceProvider.get(), this.networkProvider.get(), this.cacheProvider.get(), this.contextProvider.get(), this.dataProvider.get(), this.sessionProvider.get(), this.resourcesProvider.get());
    }
}
