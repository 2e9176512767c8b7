/*
 * Creates a new TimeLimitsPresenter on each get call from five injected providers: dispatchers,
 * the parental control service, the profile repository, app settings and SharedPreferences.
 * TimeLimitCategoriesConsumer fills a presenter of this type with its weekday and weekend category
 * lists.
 */
package app.timelimit;

import android.content.SharedPreferences;

import app.family.devices.AppSettings;
import app.family.devices.ParentalControlService;
import app.family.devices.ProfileRepository;
import app.ui.util.DispatcherProvider;

/**
 * Implements the raw Provider type, so get returns Object and callers cast it to
 * TimeLimitsPresenter.
 */
public final class TimeLimitsStateFactory implements javax.inject.Provider {
    public final javax.inject.Provider<DispatcherProvider> accountProvider;
    public final javax.inject.Provider<ParentalControlService> settingsProvider;
    public final javax.inject.Provider<ProfileRepository> timeLimitsProvider;
    public final javax.inject.Provider<AppSettings> deviceProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;

    public TimeLimitsStateFactory(javax.inject.Provider<DispatcherProvider> provider, javax.inject.Provider<ParentalControlService> provider2, javax.inject.Provider<ProfileRepository> provider3, javax.inject.Provider<AppSettings> provider4, javax.inject.Provider<SharedPreferences> provider5) {
        this.accountProvider = provider;
        this.settingsProvider = provider2;
        this.timeLimitsProvider = provider3;
        this.deviceProvider = provider4;
        this.preferencesProvider = provider5;
    }

    @Override
    public Object get() {
        // The order must match the TimeLimitsPresenter constructor. The profile repository sits in
        // timeLimitsProvider and the dispatcher provider in accountProvider, so go by the generic
        // types when editing.
        return new TimeLimitsPresenter(this.accountProvider.get(), this.settingsProvider.get(), this.timeLimitsProvider.get(), this.deviceProvider.get(), this.preferencesProvider.get());
    }
}
