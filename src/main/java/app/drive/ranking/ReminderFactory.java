/*
 * Builds a new DriveStatsViewModel on each get() call, passing a ProfileRepository and a
 * ProfileDriveStats taken from the two stored providers in that order.
 */
package app.drive.ranking;

import app.family.devicetracking.ProfileDriveStats;
import app.family.devices.ProfileRepository;

public final class ReminderFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ProfileRepository> accountRepositoryProvider;
    public final javax.inject.Provider<ProfileDriveStats> scheduleHelperProvider;

    public ReminderFactory(javax.inject.Provider<ProfileRepository> provider, javax.inject.Provider<ProfileDriveStats> provider2) {
        this.accountRepositoryProvider = provider;
        this.scheduleHelperProvider = provider2;
    }

    @Override
    public Object get() {
        // Both providers are queried on every call, so their own scoping decides whether repeated
        // calls share the repository or stats objects.
        return new DriveStatsViewModel(this.accountRepositoryProvider.get(), this.scheduleHelperProvider.get());
    }
}
