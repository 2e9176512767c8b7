/*
 * Picks the next onboarding screen for profiles that StepSelectorFunction sends here (type
 * ordinals 0 and 4). It tests the steps in a fixed priority order and returns the first that
 * applies, or null when none does.
 */
package app.family.devicetracking;

import com.dallenia.safepath.family.core.activity.privacy.PrivacyStatementActivity;

import app.resources.StringResources;

import java.util.concurrent.Callable;

public final class ResolveStepCallable implements Callable {
    public final OnboardingStepChecker checker;

    public ResolveStepCallable(OnboardingStepChecker onboardingStepChecker) {
        this.checker = onboardingStepChecker;
    }

    @Override
    public final Object call() {
        OnboardingStepChecker onboardingStepChecker = this.checker;
        // The order is: the privacy statement while w2.a.d.c reports its key unset, then
        // auto-reset, then location, then activity recognition and overlay (each only when
        // isCheckDue is true for its key), then battery optimization. Null ends the chain, and
        // MaybeFromCallable turns it into an empty Maybe.
        return !w2.a.d.c("ONCE_CHECK_PRIVACY_STATEMENT") ? PrivacyStatementActivity.class
                : onboardingStepChecker.needsAutoResetPermission() ? onboardingStepChecker.resolveActivityClass(StringResources.AutoResetPermissionActivity)
                : onboardingStepChecker.needsLocationPermission() ? onboardingStepChecker.resolveActivityClass(StringResources.LocationPermissionActivity)
                : (onboardingStepChecker.isCheckDue("ONCE_CHECK_ACTIVITY_RECOGNITION_PERMISSION")
                && onboardingStepChecker.needsActivityRecognitionPermission()) ? onboardingStepChecker.resolveActivityClass(StringResources.ActivityRecognitionPermissionActivity)
                : (onboardingStepChecker.isCheckDue("ONCE_CHECK_OVERLAY_PERMISSION")
                && onboardingStepChecker.needsOverlayPermission()) ? onboardingStepChecker.resolveActivityClass(StringResources.OverlayPermissionActivity)
                : onboardingStepChecker.needsBatteryOptimizationSetup() ? onboardingStepChecker.resolveActivityClass(StringResources.BatteryPermissionSetupActivity) : null;
    }
}
