package app.schedule;

import app.family.devices.ProfileRepository;
import app.ui.util.DispatcherProvider;

/**
 * Builds a new ScheduleViewModel from both providers on every get().
 */
public final class WeekendPresenterProvider implements v2.a.a {
    public final v2.a.a<ProfileRepository> storageProvider;
    public final v2.a.a<DispatcherProvider> accountProvider;

    /**
     * Providers are only stored here, so dependencies are resolved lazily.
     */
    public WeekendPresenterProvider(v2.a.a<ProfileRepository> provider, v2.a.a<DispatcherProvider> provider2) {
        this.storageProvider = provider;
        this.accountProvider = provider2;
    }

    @Override
    public Object get() {
        return new ScheduleViewModel(this.storageProvider.get(), this.accountProvider.get());
    }
}
