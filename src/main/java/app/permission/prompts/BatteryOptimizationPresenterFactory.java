package app.permission.prompts;

import app.core.PermissionChecker;

/**
 * Builds a new BatteryOptimizationPresenter on every get(), fetching the activity and permission
 * checker from their providers each time.
 */
public final class BatteryOptimizationPresenterFactory implements v2.a.a {
    public final v2.a.a<s2.b.k.f> activityProvider;
    public final v2.a.a<PermissionChecker> permissionCheckerProvider;

    public BatteryOptimizationPresenterFactory(v2.a.a<s2.b.k.f> activity,
                                        v2.a.a<PermissionChecker> permissionChecker) {
        this.activityProvider = activity;
        this.permissionCheckerProvider = permissionChecker;
    }

    @Override
    public Object get() {
        s2.b.k.f activity = this.activityProvider.get();
        PermissionChecker permissionChecker = this.permissionCheckerProvider.get();
        return new BatteryOptimizationPresenter(activity, permissionChecker);
    }
}
