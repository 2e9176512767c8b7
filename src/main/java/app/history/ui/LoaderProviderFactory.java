package app.history.ui;

import app.family.devicetracking.FamilyHistoryBuilder;
import app.family.devices.DeviceRepository;
import app.family.devices.FamilyEventRepository;
import app.family.devices.ProfileRepository;
import app.family.devices.SafeZoneRepository;
import app.location.api.LocationGeocoder;

/**
 * Builds a new HistoryInteractor on every get() from six providers.
 */
public final class LoaderProviderFactory implements v2.a.a {
    public final v2.a.a<ProfileRepository> storageProvider;
    public final v2.a.a<DeviceRepository> listProvider;
    public final v2.a.a<SafeZoneRepository> cursorProvider;
    public final v2.a.a<FamilyEventRepository> rowProvider;
    public final v2.a.a<FamilyHistoryBuilder> networkProvider;
    public final v2.a.a<LocationGeocoder> loggerProvider;

    /**
     * Providers are only stored here, so dependencies are resolved lazily.
     */
    public LoaderProviderFactory(v2.a.a<ProfileRepository> provider, v2.a.a<DeviceRepository> provider2, v2.a.a<SafeZoneRepository> provider3, v2.a.a<FamilyEventRepository> provider4, v2.a.a<FamilyHistoryBuilder> provider5, v2.a.a<LocationGeocoder> provider6) {
        this.storageProvider = provider;
        this.listProvider = provider2;
        this.cursorProvider = provider3;
        this.rowProvider = provider4;
        this.networkProvider = provider5;
        this.loggerProvider = provider6;
    }

    @Override
    public Object get() {
        // Each call reads all six providers again, in the order the interactor constructor takes
        // them.
        return new HistoryInteractor(this.storageProvider.get(), this.listProvider.get(), this.cursorProvider.get(), this.rowProvider.get(), this.networkProvider.get(), this.loggerProvider.get());
    }
}
