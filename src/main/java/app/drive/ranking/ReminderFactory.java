package app.drive.ranking;

import app.family.devicetracking.ProfileDriveStats;
import app.family.devices.ProfileRepository;

/**
 * Each get() call builds a new DriveStatsViewModel, passing the ProfileRepository value before the
 * ProfileDriveStats value.
 */
public final class ReminderFactory implements v2.a.a {
    public final v2.a.a<ProfileRepository> accountRepositoryProvider;
    public final v2.a.a<ProfileDriveStats> scheduleHelperProvider;

    public ReminderFactory(v2.a.a<ProfileRepository> provider, v2.a.a<ProfileDriveStats> provider2) {
        this.accountRepositoryProvider = provider;
        this.scheduleHelperProvider = provider2;
    }

    @Override
    public Object get() {
        return new DriveStatsViewModel(this.accountRepositoryProvider.get(), this.scheduleHelperProvider.get());
    }
}
