/*
 * Creates a new ScheduleViewModel on each get call. It passes the profile repository and the
 * dispatcher provider in that order, which must match the ScheduleViewModel constructor.
 */
package app.schedule;

import app.family.devices.ProfileRepository;
import app.ui.util.DispatcherProvider;

/**
 * Uses the raw Provider type, so get returns Object.
 */
public final class WeekendPresenterProvider implements javax.inject.Provider {
    public final javax.inject.Provider<ProfileRepository> storageProvider;
    public final javax.inject.Provider<DispatcherProvider> accountProvider;

    public WeekendPresenterProvider(javax.inject.Provider<ProfileRepository> provider, javax.inject.Provider<DispatcherProvider> provider2) {
        this.storageProvider = provider;
        this.accountProvider = provider2;
    }

    @Override
    public Object get() {
        return new ScheduleViewModel(this.storageProvider.get(), this.accountProvider.get());
    }
}
