package app.homebase;

import app.family.devices.ProfileRepository;
import app.family.devices.RouterGateway;
import app.ui.util.DispatcherProvider;

/**
 * Each get() call builds a new HomeBaseViewModel.
 */
public final class SessionStateViewModelFactory implements v2.a.a {
    public final v2.a.a<ProfileRepository> accountRepositoryProvider;
    public final v2.a.a<RouterGateway> sessionRepositoryProvider;
    public final v2.a.a<DispatcherProvider> timeSourceProvider;

    /**
     * The RouterGateway source comes first, then ProfileRepository, then DispatcherProvider, and
     * get() passes them on in that same order.
     */
    public SessionStateViewModelFactory(v2.a.a<RouterGateway> provider, v2.a.a<ProfileRepository> provider2, v2.a.a<DispatcherProvider> provider3) {
        this.sessionRepositoryProvider = provider;
        this.accountRepositoryProvider = provider2;
        this.timeSourceProvider = provider3;
    }

    @Override
    public Object get() {
        return new HomeBaseViewModel(this.sessionRepositoryProvider.get(), this.accountRepositoryProvider.get(), this.timeSourceProvider.get());
    }
}
