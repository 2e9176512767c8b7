/*
 * Chooses the first activity class to show from the widest chain of StartupChecker checks: VPN
 * setup, then auto-reset, location, activity recognition, overlay, accessibility, child education
 * and battery optimization. The first passing check decides, and null means none is due.
 * Reordering these branches changes which screen a user sees first when several apply.
 */
package app.permission.startup;

import com.valsaro.familycontrols.R;

import java.util.concurrent.Callable;

public final class StartupActivityCallable implements Callable {
    public final StartupChecker checker;

    public StartupActivityCallable(StartupChecker startupChecker) {
        this.checker = startupChecker;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        StartupChecker startupChecker = this.checker;
        // VPN setup is tested before everything else, so while it is pending no permission screen
        // is returned from this chain.
        if (startupChecker.shouldShowVpnSetup()) {
            return startupChecker.getActivityClass(R.string.VpnSetupActivity);
        }
        if (startupChecker.shouldShowAutoResetPermission()) {
            return startupChecker.getActivityClass(R.string.AutoResetPermissionActivity);
        }
        if (startupChecker.shouldShowLocationPermission()) {
            return startupChecker.getActivityClass(R.string.LocationPermissionActivity);
        }
        if (startupChecker.isOnceCheckExpired("ONCE_CHECK_ACTIVITY_RECOGNITION_PERMISSION") && startupChecker.shouldShowActivityRecognitionPermission()) {
            return startupChecker.getActivityClass(R.string.ActivityRecognitionPermissionActivity);
        }
        if (startupChecker.isOnceCheckExpired("ONCE_CHECK_OVERLAY_PERMISSION") && startupChecker.shouldShowOverlayPermission()) {
            return startupChecker.getActivityClass(R.string.OverlayPermissionActivity);
        }
        // Like activity recognition and overlay, accessibility setup is gated by
        // isOnceCheckExpired on its own key. Because && short-circuits,
        // shouldShowAccessibilitySetup is not even called until that check expires.
        if (startupChecker.isOnceCheckExpired("ONCE_CHECK_ACCESSIBILITY_SETUP") && startupChecker.shouldShowAccessibilitySetup()) {
            return startupChecker.getActivityClass(R.string.AccessibilitySetupActivity);
        }
        if (startupChecker.shouldShowChildEducation()) {
            return startupChecker.getActivityClass(R.string.ChildEducationActivity);
        }
        if (startupChecker.shouldShowBatteryOptimizationSetup()) {
            return startupChecker.getActivityClass(R.string.BatteryPermissionSetupActivity);
        }
        return null;
    }
}
