/*
 * Picks the first activity class still to be shown by putting a fixed series of StartupChecker
 * questions in priority order. The first check that passes wins, and null means nothing is
 * pending. StartupRouteMapper runs it lazily through MaybeFromCallable, where a null result
 * becomes an empty Maybe.
 */
package app.permission.startup;

import com.valsaro.familycontrols.R;

import java.util.concurrent.Callable;

public final class PermissionRouteCallable implements Callable {
    public final StartupChecker checker;

    public PermissionRouteCallable(StartupChecker startupChecker) {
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
        // Activity recognition and overlay are only considered once isOnceCheckExpired passes for
        // their keys. The overlay check needs activity recognition granted and this one needs it
        // missing, so at most one of the two can fire in a single call.
        if (startupChecker.isOnceCheckExpired("ONCE_CHECK_ACTIVITY_RECOGNITION_PERMISSION") && startupChecker.shouldShowActivityRecognitionPermission()) {
            return startupChecker.getActivityClass(R.string.ActivityRecognitionPermissionActivity);
        }
        if (startupChecker.isOnceCheckExpired("ONCE_CHECK_OVERLAY_PERMISSION") && startupChecker.shouldShowOverlayPermission()) {
            return startupChecker.getActivityClass(R.string.OverlayPermissionActivity);
        }
        if (startupChecker.shouldShowBatteryOptimizationSetup()) {
            return startupChecker.getActivityClass(R.string.BatteryPermissionSetupActivity);
        }
        return null;
    }
}
