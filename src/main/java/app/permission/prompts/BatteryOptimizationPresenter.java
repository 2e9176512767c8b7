/*
 * Starts the permission prompt sequence for an activity by running a LocationPermissionPrompt
 * built from the PermissionChecker's location permission and a ProfilesLoadCallback bound to this
 * presenter.
 */
package app.permission.prompts;

import app.core.PermissionChecker;

public class BatteryOptimizationPresenter {
    public PermissionChecker permissionChecker;
    public LocationPermissionPrompt locationPrompt;
    public MobileDataPrompt mobileDataPrompt;
    public HuaweiRunningAppsPrompt huaweiPrompt;
    public XiaomiPermissionFlow xiaomiPrompt;
    public s2.b.k.f activity;
    public DismissCallback dismissCallback;

    public BatteryOptimizationPresenter(s2.b.k.f activity, PermissionChecker permissionChecker) {
        this.activity = activity;
        this.permissionChecker = permissionChecker;
    }

    public void start() {
        // The prompt is created once and reused, so repeated start calls rerun the same instance.
        if (this.locationPrompt == null) {
            this.locationPrompt = new LocationPermissionPrompt(this.activity, new ProfilesLoadCallback(this), this.permissionChecker.getLocationPermission());
        }
        this.locationPrompt.run();
    }
}
