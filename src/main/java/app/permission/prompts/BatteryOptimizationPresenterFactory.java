/*
 * Injection provider that creates a new BatteryOptimizationPresenter on each get call from the
 * activity and PermissionChecker supplied by its two stored providers.
 */
package app.permission.prompts;

import app.core.PermissionChecker;

public final class BatteryOptimizationPresenterFactory implements javax.inject.Provider {
    public final javax.inject.Provider<s2.b.k.f> activityProvider;
    public final javax.inject.Provider<PermissionChecker> permissionCheckerProvider;

    public BatteryOptimizationPresenterFactory(javax.inject.Provider<s2.b.k.f> activity,
                                        javax.inject.Provider<PermissionChecker> permissionChecker) {
        this.activityProvider = activity;
        this.permissionCheckerProvider = permissionChecker;
    }

    @Override
    public Object get() {
        // Both providers are queried at call time, not at construction, so each get sees their
        // current values.
        s2.b.k.f activity = this.activityProvider.get();
        PermissionChecker permissionChecker = this.permissionCheckerProvider.get();
        return new BatteryOptimizationPresenter(activity, permissionChecker);
    }
}
