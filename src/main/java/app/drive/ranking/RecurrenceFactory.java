package app.drive.ranking;

import app.family.devicetracking.ProfileDriveStats;

/**
 * Each get() call builds a new DriveRankingViewModel from the stored ProfileDriveStats source.
 */
public final class RecurrenceFactory implements v2.a.a {
    public final v2.a.a<ProfileDriveStats> scheduleHelperProvider;

    public RecurrenceFactory(v2.a.a<ProfileDriveStats> provider) {
        this.scheduleHelperProvider = provider;
    }

    @Override
    public Object get() {
        return new DriveRankingViewModel(this.scheduleHelperProvider.get());
    }
}
