/*
 * Provider that builds a new ProfileRepositoryImpl on every get, pulling each dependency from its
 * own Provider at that moment. The message repository differs: it is wrapped with
 * DoubleCheck.lazy, so it is not obtained until the repository first asks for it, after which that
 * Lazy returns the same instance. The static create is shorthand for the constructor with the same
 * argument order.
 */
package app.family.devices;

import android.content.SharedPreferences;

import app.family.repository.impl.CrudRepository;

import app.location.api.LocationGeocoder;

import api.ProfileApi;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Profile;

import javax.inject.Provider;

public final class ProfileRepositoryImplFactory implements Provider {
    public final Provider<DeviceAccessPolicy> deviceAccessPolicyProvider;
    public final Provider<CrudRepository<Object, Account>> accountCacheProvider;
    public final Provider<AppSettings> appSettingsProvider;
    public final Provider<CrudRepository<Long, Profile>> profileCacheProvider;
    public final Provider<DeviceRepository> deviceRepositoryProvider;
    public final Provider<ProfileApi> profileApiProvider;
    public final Provider<b3.d.a.c> eventBusProvider;
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<LocationGeocoder> locationGeocoderProvider;
    /**
     * Never called directly here; it is only handed to DoubleCheck.lazy, so resolving it waits for
     * the first get on that Lazy.
     */
    public final Provider<MessageRepository> messageProvider;

    /**
     * The order of parameters here is the one create and callers use; the constructor call in get
     * reorders nothing, so it must keep matching ProfileRepositoryImpl's parameter order.
     */
    public ProfileRepositoryImplFactory(Provider<CrudRepository<Long, Profile>> profileCacheProvider, Provider<ProfileApi> profileApiProvider, Provider<CrudRepository<Object, Account>> accountCacheProvider, Provider<DeviceRepository> deviceRepositoryProvider, Provider<SharedPreferences> preferencesProvider, Provider<LocationGeocoder> locationGeocoderProvider, Provider<AppSettings> appSettingsProvider, Provider<MessageRepository> messageProvider, Provider<DeviceAccessPolicy> deviceAccessPolicyProvider, Provider<b3.d.a.c> eventBusProvider) {
        this.profileCacheProvider = profileCacheProvider;
        this.profileApiProvider = profileApiProvider;
        this.accountCacheProvider = accountCacheProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.locationGeocoderProvider = locationGeocoderProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.messageProvider = messageProvider;
        this.deviceAccessPolicyProvider = deviceAccessPolicyProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Each call creates a new repository and a new Lazy and calls every other provider again;
     * whether dependencies are shared between repositories depends only on how those providers are
     * scoped.
     */
    @Override // javax.inject.Provider
    public Object get() {
        return new ProfileRepositoryImpl(this.profileCacheProvider.get(), this.profileApiProvider.get(), this.accountCacheProvider.get(), this.deviceRepositoryProvider.get(), this.preferencesProvider.get(), this.locationGeocoderProvider.get(), this.appSettingsProvider.get(), dagger.internal.DoubleCheck.lazy(this.messageProvider), this.deviceAccessPolicyProvider.get(), this.eventBusProvider.get());
    }

    /**
     * Positional mapping: provider to provider10 fill profileCache, profileApi, accountCache,
     * deviceRepository, preferences, locationGeocoder, appSettings, message, deviceAccessPolicy
     * and eventBus, in that order.
     */
    public static ProfileRepositoryImplFactory create(Provider<CrudRepository<Long, Profile>> provider, Provider<ProfileApi> provider2, Provider<CrudRepository<Object, Account>> provider3, Provider<DeviceRepository> provider4, Provider<SharedPreferences> provider5, Provider<LocationGeocoder> provider6, Provider<AppSettings> provider7, Provider<MessageRepository> provider8, Provider<DeviceAccessPolicy> provider9, Provider<b3.d.a.c> provider10) {
        return new ProfileRepositoryImplFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }
}
