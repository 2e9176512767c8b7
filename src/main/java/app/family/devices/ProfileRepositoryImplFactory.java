package app.family.devices;

import android.content.SharedPreferences;

import app.family.repository.impl.CrudRepository;

import app.location.api.LocationGeocoder;

import api.ProfileApi;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Profile;

import v2.a.a;

/**
 * Builds ProfileRepositoryImpl from one provider per constructor dependency.
 */
public final class ProfileRepositoryImplFactory implements a {
    public final a<DeviceAccessPolicy> deviceAccessPolicyProvider;
    public final a<CrudRepository<Object, Account>> accountCacheProvider;
    public final a<AppSettings> appSettingsProvider;
    public final a<CrudRepository<Long, Profile>> profileCacheProvider;
    public final a<DeviceRepository> deviceRepositoryProvider;
    public final a<ProfileApi> profileApiProvider;
    public final a<b3.d.a.c> eventBusProvider;
    public final a<SharedPreferences> preferencesProvider;
    public final a<LocationGeocoder> locationGeocoderProvider;
    public final a<MessageRepository> messageProvider;

    /**
     * Parameter order matches create. It differs from the field order above, so match by name, not
     * by position.
     */
    public ProfileRepositoryImplFactory(a<CrudRepository<Long, Profile>> profileCacheProvider, a<ProfileApi> profileApiProvider, a<CrudRepository<Object, Account>> accountCacheProvider, a<DeviceRepository> deviceRepositoryProvider, a<SharedPreferences> preferencesProvider, a<LocationGeocoder> locationGeocoderProvider, a<AppSettings> appSettingsProvider, a<MessageRepository> messageProvider, a<DeviceAccessPolicy> deviceAccessPolicyProvider, a<b3.d.a.c> eventBusProvider) {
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

    @Override // v2.a.a
    public Object get() {
        return new ProfileRepositoryImpl(this.profileCacheProvider.get(), this.profileApiProvider.get(), this.accountCacheProvider.get(), this.deviceRepositoryProvider.get(), this.preferencesProvider.get(), this.locationGeocoderProvider.get(), this.appSettingsProvider.get(), t2.b.c.a(this.messageProvider), this.deviceAccessPolicyProvider.get(), this.eventBusProvider.get());
    }

    /**
     * Static entry point taking the providers in the same order as the constructor.
     */
    public static ProfileRepositoryImplFactory create(a<CrudRepository<Long, Profile>> provider, a<ProfileApi> provider2, a<CrudRepository<Object, Account>> provider3, a<DeviceRepository> provider4, a<SharedPreferences> provider5, a<LocationGeocoder> provider6, a<AppSettings> provider7, a<MessageRepository> provider8, a<DeviceAccessPolicy> provider9, a<b3.d.a.c> provider10) {
        return new ProfileRepositoryImplFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }
}
