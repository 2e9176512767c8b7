/*
 * Provider that assembles an OnboardingDependencies from five injected providers. Each get call
 * asks every provider for a value and wraps the results in a new holder. Whether instances are
 * shared between calls therefore depends on the scoping of the providers passed in.
 */
package app.family.devicetracking;

import app.core.PermissionChecker;
import app.family.devices.DeviceRepository;
import app.location.LocationPermissionHandler;
import javax.inject.Provider;

public final class OnboardingDependenciesFactory implements Provider {
    public final Provider<s2.b.k.f> activityProvider;
    public final Provider<LocationPermissionHandler> profileTrackerProvider;
    public final Provider<DeviceRepository> settingsProvider;
    public final Provider<b.u.a.f> lifecycleProvider;
    public final Provider<PermissionChecker> permissionCheckerProvider;

    public OnboardingDependenciesFactory(Provider<s2.b.k.f> activityProvider,
                                         Provider<DeviceRepository> settingsProvider,
                                         Provider<b.u.a.f> lifecycleProvider,
                                         Provider<PermissionChecker> permissionCheckerProvider,
                                         Provider<LocationPermissionHandler> profileTrackerProvider) {
        this.activityProvider = activityProvider;
        this.settingsProvider = settingsProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.profileTrackerProvider = profileTrackerProvider;
    }

    @Override
    public Object get() {

        // The providers are queried in the order of the holder's constructor parameters. Because
        // the raw Provider type is implemented, the result is returned as Object and callers have
        // to cast it.
        return new OnboardingDependencies(
                this.activityProvider.get(),
                this.settingsProvider.get(),
                this.lifecycleProvider.get(),
                this.permissionCheckerProvider.get(),
                this.profileTrackerProvider.get()

        );
    }
}
