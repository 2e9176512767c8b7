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
 * Builds a LocationHistoryMapController from eight providers. A new controller is created on every
 * get().
 */
public final class ScreenPresenterFactory implements v2.a.a {
    public final v2.a.a<MapFactory> clientProvider;
    public final v2.a.a<AppSettings> deviceProvider;
    public final v2.a.a<FamilyHistoryBuilder> networkProvider;
    public final v2.a.a<LocationStore> cacheProvider;
    public final v2.a.a<Context> contextProvider;
    public final v2.a.a<SafeZoneAnnotationFactory> dataProvider;
    public final v2.a.a<LocationAnnotationBuilder> sessionProvider;
    public final v2.a.a<RouteAnnotationBuilder> resourcesProvider;

    /**
     * Providers are stored, not read, so no dependency is created until get() runs.
     */
    public ScreenPresenterFactory(v2.a.a<MapFactory> provider, v2.a.a<AppSettings> provider2, v2.a.a<FamilyHistoryBuilder> provider3, v2.a.a<LocationStore> provider4, v2.a.a<Context> provider5, v2.a.a<SafeZoneAnnotationFactory> provider6, v2.a.a<LocationAnnotationBuilder> provider7, v2.a.a<RouteAnnotationBuilder> provider8) {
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
     * Same as calling the constructor directly.
     */
    public static ScreenPresenterFactory create(v2.a.a<MapFactory> provider, v2.a.a<AppSettings> provider2, v2.a.a<FamilyHistoryBuilder> provider3, v2.a.a<LocationStore> provider4, v2.a.a<Context> provider5, v2.a.a<SafeZoneAnnotationFactory> provider6, v2.a.a<LocationAnnotationBuilder> provider7, v2.a.a<RouteAnnotationBuilder> provider8) {
        return new ScreenPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    @Override
    public Object get() {
        // All eight providers are read again on each call, in the order the controller constructor
        // takes them. Whether instances are shared depends on those providers.
        return new LocationHistoryMapController(this.clientProvider.get(), this.deviceProvider.get(), this.networkProvider.get(), this.cacheProvider.get(), this.contextProvider.get(), this.dataProvider.get(), this.sessionProvider.get(), this.resourcesProvider.get());
    }
}
