/*
 * Serves as a provider that builds a new TimeLimitViewModel on each get call from a profile
 * repository, an internet usage service and a parental control service. Each dependency is fetched
 * from its own provider only at call time.
 */
package app.dashboard.timelimit;

import app.family.devices.InternetUsageService;
import app.family.devices.ParentalControlService;
import app.family.devices.ProfileRepository;

import javax.inject.Provider;

public final class DashboardStateFactory implements Provider {

    public final Provider<ProfileRepository> profileRepositoryProvider;

    public final Provider<InternetUsageService> internetUsageServiceProvider;

    public final Provider<ParentalControlService> parentalControlServiceProvider;

    public DashboardStateFactory(Provider<ProfileRepository> profileRepositoryProvider, Provider<InternetUsageService> internetUsageServiceProvider, Provider<ParentalControlService> parentalControlServiceProvider) {
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.internetUsageServiceProvider = internetUsageServiceProvider;
        this.parentalControlServiceProvider = parentalControlServiceProvider;
    }

    @Override
    public Object get() {
        // Each call asks all three providers again, so whether instances are shared depends on how
        // those providers are scoped.
        ProfileRepository profileRepository = this.profileRepositoryProvider.get();
        InternetUsageService internetUsageService = this.internetUsageServiceProvider.get();
        ParentalControlService parentalControlService = this.parentalControlServiceProvider.get();
        return new TimeLimitViewModel(profileRepository, internetUsageService, parentalControlService);
    }
}
