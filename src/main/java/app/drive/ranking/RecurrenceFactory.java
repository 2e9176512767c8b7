/*
 * Builds a new DriveRankingViewModel on each get() call, passing it one ProfileDriveStats taken
 * from the stored provider at that moment.
 */
package app.drive.ranking;

import app.family.devicetracking.ProfileDriveStats;

public final class RecurrenceFactory implements javax.inject.Provider {
    public final javax.inject.Provider<ProfileDriveStats> scheduleHelperProvider;

    public RecurrenceFactory(javax.inject.Provider<ProfileDriveStats> provider) {
        this.scheduleHelperProvider = provider;
    }

    @Override
    public Object get() {
        return new DriveRankingViewModel(this.scheduleHelperProvider.get());
    }
}
