/*
 * Provider that assembles a new InviteCodeDependencies on each get() call from six injected
 * providers. Five dependencies are resolved right away inside get(). The context provider is
 * instead wrapped with DoubleCheck.lazy, so it is resolved only when the holder's contextProvider
 * is first used and then cached for that holder.
 */
package app.invite.join;

import app.core.PermissionChecker;
import app.family.devices.AppSettings;
import app.family.devices.DeviceRepository;
import app.family.devices.InvitationService;
import app.ui.util.DispatcherProvider;

public final class InviteCodeDependenciesFactory implements javax.inject.Provider {
    public final javax.inject.Provider<b.u.a.f> contextProvider;
    public final javax.inject.Provider<DeviceRepository> deviceRepositoryProvider;
    public final javax.inject.Provider<PermissionChecker> inviteRepositoryProvider;
    public final javax.inject.Provider<InvitationService> invitationServiceProvider;
    public final javax.inject.Provider<AppSettings> settingsProvider;
    public final javax.inject.Provider<DispatcherProvider> schedulersProvider;

    /**
     * Parameter order differs from field declaration order but matches the InviteCodeDependencies
     * constructor, which get() relies on when it passes the values positionally.
     */
    public InviteCodeDependenciesFactory(javax.inject.Provider<b.u.a.f> provider, javax.inject.Provider<PermissionChecker> provider2, javax.inject.Provider<AppSettings> provider3, javax.inject.Provider<InvitationService> provider4, javax.inject.Provider<DispatcherProvider> provider5, javax.inject.Provider<DeviceRepository> provider6) {
        this.contextProvider = provider;
        this.inviteRepositoryProvider = provider2;
        this.settingsProvider = provider3;
        this.invitationServiceProvider = provider4;
        this.schedulersProvider = provider5;
        this.deviceRepositoryProvider = provider6;
    }

    @Override
    public Object get() {
        // Each get() builds a fresh Lazy, so the cached context belongs to one holder and is not
        // shared between holders.
        dagger.Lazy lazyContext = dagger.internal.DoubleCheck.lazy(this.contextProvider);
        PermissionChecker inviteRepository = this.inviteRepositoryProvider.get();
        AppSettings appSettings = this.settingsProvider.get();
        InvitationService invitationService = this.invitationServiceProvider.get();
        DispatcherProvider schedulers2 = this.schedulersProvider.get();
        DeviceRepository deviceRepository = this.deviceRepositoryProvider.get();
        return new InviteCodeDependencies(lazyContext, inviteRepository, appSettings, invitationService, schedulers2, deviceRepository);
    }
}
