/*
 * Dependency provider that builds a new LocationNameResolver on each get() call from six
 * providers: a geocoder, a dispatcher provider, and the safe-zone, family-event, profile and
 * device repositories. Each call fetches one value from every provider and passes them to the
 * resolver's constructor, so the factory keeps no state between calls.
 */
package app.contacts.provision;

import app.family.devices.DeviceRepository;
import app.family.devices.FamilyEventRepository;
import app.family.devices.ProfileRepository;
import app.family.devices.SafeZoneRepository;
import app.location.api.LocationGeocoder;
import app.ui.util.DispatcherProvider;
import javax.inject.Provider;

public final class PatchFactory implements Provider {

    /**
     * Supplies the LocationGeocoder, the resolver's first argument.
     */
    public final Provider<LocationGeocoder> clientProvider;

    /**
     * Supplies the DispatcherProvider, passed second.
     */
    public final Provider<DispatcherProvider> profileProvider;

    /**
     * Supplies the SafeZoneRepository, passed third.
     */
    public final Provider<SafeZoneRepository> cacheProvider;

    public final Provider<FamilyEventRepository> familyEventRepositoryProvider;

    public final Provider<ProfileRepository> profileRepositoryProvider;

    public final Provider<DeviceRepository> deviceRepositoryProvider;

    public PatchFactory(Provider<LocationGeocoder> clientProvider,
                        Provider<DispatcherProvider> profileProvider,
                        Provider<SafeZoneRepository> cacheProvider,
                        Provider<FamilyEventRepository> familyEventRepositoryProvider,
                        Provider<ProfileRepository> profileRepositoryProvider,
                        Provider<DeviceRepository> deviceRepositoryProvider) {
        this.clientProvider = clientProvider;
        this.profileProvider = profileProvider;
        this.cacheProvider = cacheProvider;
        this.familyEventRepositoryProvider = familyEventRepositoryProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    @Override
    public Object get() {
        // Providers are read one at a time into locals, in constructor argument order. A provider
        // that throws stops the build before the resolver is created.
        LocationGeocoder geocoderClient = this.clientProvider.get();
        DispatcherProvider profileManager = this.profileProvider.get();
        SafeZoneRepository safeZoneRepository = this.cacheProvider.get();
        FamilyEventRepository familyEventRepository = this.familyEventRepositoryProvider.get();
        ProfileRepository profileRepository = this.profileRepositoryProvider.get();
        DeviceRepository deviceRepository = this.deviceRepositoryProvider.get();
        LocationNameResolver locationNameResolver = new LocationNameResolver(
                geocoderClient,
                profileManager,
                safeZoneRepository,
                familyEventRepository,
                profileRepository,
                deviceRepository
        );
        // The raw Provider type makes this return Object, so callers cast it to
        // LocationNameResolver.
        return locationNameResolver;
    }
}
