/*
 * Plain holder for the five objects that OnboardingDependenciesFactory resolves. Each one sits in
 * a public, non-final field that the constructor sets once.
 */
package app.family.devicetracking;

import app.core.PermissionChecker;
import app.family.devices.DeviceRepository;
import app.location.LocationPermissionHandler;

/**
 * Collects dependencies from {@link OnboardingDependenciesFactory}
 */
public class OnboardingDependencies {
    public s2.b.k.f activity;
    public DeviceRepository settings;
    public b.u.a.f lifecycle;
    public PermissionChecker permissionChecker;
    public LocationPermissionHandler profileTracker;

    /**
     * Values are stored exactly as given, without null checks, so a provider that yields null
     * leaves that field null.
     */
    public OnboardingDependencies(
            s2.b.k.f activity,
            DeviceRepository settings,
            b.u.a.f lifecycle,
            PermissionChecker permissionChecker,
            LocationPermissionHandler profileTracker) {
        this.activity = activity;
        this.settings = settings;
        this.lifecycle = lifecycle;
        this.permissionChecker = permissionChecker;
        this.profileTracker = profileTracker;

    }
}
