/*
 * Builds a HistoryInteractor on demand from six injected providers: profiles, devices, safe zones,
 * family events, the history builder and the geocoder. Each get call asks every provider for its
 * value at that moment, so whether the interactor shares collaborators with other objects depends
 * on how those providers are scoped.
 */
package app.history.ui;

import app.family.devicetracking.FamilyHistoryBuilder;
import app.family.devices.DeviceRepository;
import app.family.devices.FamilyEventRepository;
import app.family.devices.ProfileRepository;
import app.family.devices.SafeZoneRepository;
import app.location.api.LocationGeocoder;

/**
 * Implements the raw Provider type, so get returns Object and callers have to cast the result to
 * HistoryInteractor.
 */
public final class LoaderProviderFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ProfileRepository> storageProvider;
    public final javax.inject.Provider<DeviceRepository> listProvider;
    public final javax.inject.Provider<SafeZoneRepository> cursorProvider;
    public final javax.inject.Provider<FamilyEventRepository> rowProvider;
    public final javax.inject.Provider<FamilyHistoryBuilder> networkProvider;
    public final javax.inject.Provider<LocationGeocoder> loggerProvider;

    public LoaderProviderFactory(javax.inject.Provider<ProfileRepository> provider, javax.inject.Provider<DeviceRepository> provider2, javax.inject.Provider<SafeZoneRepository> provider3, javax.inject.Provider<FamilyEventRepository> provider4, javax.inject.Provider<FamilyHistoryBuilder> provider5, javax.inject.Provider<LocationGeocoder> provider6) {
        this.storageProvider = provider;
        this.listProvider = provider2;
        this.cursorProvider = provider3;
        this.rowProvider = provider4;
        this.networkProvider = provider5;
        this.loggerProvider = provider6;
    }

    @Override
    public Object get() {
        // The argument order must match the HistoryInteractor constructor; when reordering,
        // identify each field by its generic type rather than its name, since names such as
        // cursorProvider or loggerProvider do not name the type they hold.
        return new HistoryInteractor(this.storageProvider.get(), this.listProvider.get(), this.cursorProvider.get(), this.rowProvider.get(), this.networkProvider.get(), this.loggerProvider.get());
    }
}
