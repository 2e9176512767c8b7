/*
 * Provider that builds a new AccountManager on each get call from eight dependencies. Each one is
 * fetched from its own provider at that moment, not at construction. Construction only stores the
 * providers, so the factory can exist before any dependency is created. Go by the field types
 * rather than the names: authRepositoryProvider supplies a CrudRepository of Account,
 * accountProvider a DeviceRepository, cacheProvider a UserPropertiesRefresher, storeProvider an
 * AccountApi and eventProvider a GeofenceManager.
 */
package app.family.devices;

import api.AccountApi;

import app.analytics.userprops.UserPropertiesRefresher;
import app.events.GeofenceManager;
import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.drive.DriveManager;

import javax.inject.Provider;

public final class ServiceProviderFactory implements Provider {
    public final Provider<CrudRepository<Object, Account>> authRepositoryProvider;

    public final Provider<DeviceRepository> accountProvider;

    public final Provider<b3.d.a.c> settingsProvider;

    public final Provider<UserPropertiesRefresher> cacheProvider;

    public final Provider<ProfileRepository> profileProvider;

    public final Provider<DriveManager> driveManagerProvider;

    public final Provider<AccountApi> storeProvider;

    public final Provider<GeofenceManager> eventProvider;

    public ServiceProviderFactory(Provider<CrudRepository<Object, Account>> authRepositoryProvider, Provider<DeviceRepository> accountProvider, Provider<b3.d.a.c> settingsProvider, Provider<UserPropertiesRefresher> cacheProvider, Provider<ProfileRepository> profileProvider, Provider<DriveManager> driveManagerProvider, Provider<AccountApi> storeProvider, Provider<GeofenceManager> eventProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.accountProvider = accountProvider;
        this.settingsProvider = settingsProvider;
        this.cacheProvider = cacheProvider;
        this.profileProvider = profileProvider;
        this.driveManagerProvider = driveManagerProvider;
        this.storeProvider = storeProvider;
        this.eventProvider = eventProvider;
    }

    /**
     * Static factory that does the same as the constructor, taking the eight providers in the same
     * order.
     */
    public static ServiceProviderFactory create(Provider<CrudRepository<Object, Account>> authRepositoryProvider, Provider<DeviceRepository> accountProvider, Provider<b3.d.a.c> settingsProvider, Provider<UserPropertiesRefresher> cacheProvider, Provider<ProfileRepository> profileProvider, Provider<DriveManager> driveManagerProvider, Provider<AccountApi> storeProvider, Provider<GeofenceManager> eventProvider) {
        return new ServiceProviderFactory(authRepositoryProvider, accountProvider, settingsProvider, cacheProvider, profileProvider, driveManagerProvider, storeProvider, eventProvider);
    }

    @Override
    public Object get() {
        // Nothing is cached here. Whether two AccountManager objects share a dependency depends
        // only on what each provider returns.
        return new AccountManager(authRepositoryProvider.get(), accountProvider.get(), settingsProvider.get(), cacheProvider.get(), profileProvider.get(), driveManagerProvider.get(), storeProvider.get(), eventProvider.get());
    }
}
