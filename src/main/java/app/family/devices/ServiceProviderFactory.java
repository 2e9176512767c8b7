package app.family.devices;

import api.AccountApi;

import app.analytics.userprops.UserPropertiesRefresher;
import app.events.GeofenceManager;
import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.drive.DriveManager;

import v2.a.a;

/**
 * Each get call builds a new AccountManager from the current value of every provider. No instance
 * is cached here.
 */
public final class ServiceProviderFactory implements a {
    public final a<CrudRepository<Object, Account>> authRepositoryProvider;

    public final a<DeviceRepository> accountProvider;

    public final a<b3.d.a.c> settingsProvider;

    public final a<UserPropertiesRefresher> cacheProvider;

    public final a<ProfileRepository> profileProvider;

    public final a<DriveManager> driveManagerProvider;

    public final a<AccountApi> storeProvider;

    public final a<GeofenceManager> eventProvider;

    /**
     * Field names do not match the types they hold: accountProvider yields a DeviceRepository and
     * storeProvider an AccountApi. Go by the type when rewiring.
     */
    public ServiceProviderFactory(a<CrudRepository<Object, Account>> authRepositoryProvider, a<DeviceRepository> accountProvider, a<b3.d.a.c> settingsProvider, a<UserPropertiesRefresher> cacheProvider, a<ProfileRepository> profileProvider, a<DriveManager> driveManagerProvider, a<AccountApi> storeProvider, a<GeofenceManager> eventProvider) {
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
     * Static factory with the same argument order as the constructor.
     */
    public static ServiceProviderFactory create(a<CrudRepository<Object, Account>> authRepositoryProvider, a<DeviceRepository> accountProvider, a<b3.d.a.c> settingsProvider, a<UserPropertiesRefresher> cacheProvider, a<ProfileRepository> profileProvider, a<DriveManager> driveManagerProvider, a<AccountApi> storeProvider, a<GeofenceManager> eventProvider) {
        return new ServiceProviderFactory(authRepositoryProvider, accountProvider, settingsProvider, cacheProvider, profileProvider, driveManagerProvider, storeProvider, eventProvider);
    }

    @Override
    public Object get() {
        // The argument order must match the AccountManager constructor.
        return new AccountManager(authRepositoryProvider.get(), accountProvider.get(), settingsProvider.get(), cacheProvider.get(), profileProvider.get(), driveManagerProvider.get(), storeProvider.get(), eventProvider.get());
    }
}
