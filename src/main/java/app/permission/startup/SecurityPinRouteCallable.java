/*
 * Runs the same priority chain as PermissionRouteCallable. As a final step, it returns the
 * security PIN activity class while w2.a.d.c reports false for ONCE_CHECK_SECURITY_PIN_SETUP. A
 * null result means no step is due, and it reaches StartupRouteMapper's Maybe as an empty
 * completion.
 */
package app.permission.startup;

import com.valsaro.familycontrols.R;
import com.valsaro.familycontrols.activity.TmobileSecurityPinActivity;

import java.util.concurrent.Callable;

public final class SecurityPinRouteCallable implements Callable {
    public final StartupChecker checker;

    public SecurityPinRouteCallable(StartupChecker startupChecker) {
        this.checker = startupChecker;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        StartupChecker startupChecker = this.checker;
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
        if (startupChecker.shouldShowBatteryOptimizationSetup()) {
            return startupChecker.getActivityClass(R.string.BatteryPermissionSetupActivity);
        }
        // Unlike the earlier branches, this one returns a class literal directly instead of
        // resolving it through getActivityClass. Because it comes last, every permission and
        // battery step is returned before the PIN screen.
        if (!w2.a.d.c("ONCE_CHECK_SECURITY_PIN_SETUP")) {
            return TmobileSecurityPinActivity.class;
        }
        return null;
    }
}
