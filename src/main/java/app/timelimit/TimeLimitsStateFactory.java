package app.timelimit;

import android.content.SharedPreferences;

import app.family.devices.AppSettings;
import app.family.devices.ParentalControlService;
import app.family.devices.ProfileRepository;
import app.ui.util.DispatcherProvider;

/**
 * Builds a new TimeLimitsPresenter on every get().
 */
public final class TimeLimitsStateFactory implements v2.a.a {
    public final v2.a.a<DispatcherProvider> accountProvider;
    public final v2.a.a<ParentalControlService> settingsProvider;
    public final v2.a.a<ProfileRepository> timeLimitsProvider;
    public final v2.a.a<AppSettings> deviceProvider;
    public final v2.a.a<SharedPreferences> preferencesProvider;

    /**
     * Providers are stored, not read, so nothing is created until get() is called.
     */
    public TimeLimitsStateFactory(v2.a.a<DispatcherProvider> provider, v2.a.a<ParentalControlService> provider2, v2.a.a<ProfileRepository> provider3, v2.a.a<AppSettings> provider4, v2.a.a<SharedPreferences> provider5) {
        this.accountProvider = provider;
        this.settingsProvider = provider2;
        this.timeLimitsProvider = provider3;
        this.deviceProvider = provider4;
        this.preferencesProvider = provider5;
    }

    @Override
    public Object get() {
        // Each call reads all five providers again, so whether instances are shared depends on
        // those providers. Argument order must match the presenter constructor.
        return new TimeLimitsPresenter(this.accountProvider.get(), this.settingsProvider.get(), this.timeLimitsProvider.get(), this.deviceProvider.get(), this.preferencesProvider.get());
    }
}
