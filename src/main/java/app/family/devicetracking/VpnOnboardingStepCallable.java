/*
 * Picks the next onboarding screen for profiles that StepSelectorFunction sends here (type
 * ordinals 1 and 3). It uses a longer chain than ResolveStepCallable, adding VPN, accessibility
 * and child education steps.
 */
package app.family.devicetracking;

import com.dallenia.safepath.family.core.activity.privacy.PrivacyStatementActivity;

import app.resources.StringResources;

import java.util.concurrent.Callable;

public final class VpnOnboardingStepCallable implements Callable {
    public final OnboardingStepChecker checker;

    public VpnOnboardingStepCallable(OnboardingStepChecker onboardingStepChecker) {
        this.checker = onboardingStepChecker;
    }

    @Override
    public final Object call() {
        OnboardingStepChecker onboardingStepChecker = this.checker;
        // The order is: the privacy statement while w2.a.d.c reports its key unset, VPN setup,
        // auto-reset and location. Next come activity recognition, overlay and accessibility, each
        // only when isCheckDue is true for its key and the step is needed. Child education and
        // battery optimization follow last. The nested ternaries read inside out: each negated
        // test falls through to the next step, and its final branch returns that step's activity.
        // For example, if activity recognition is due and needed, its activity is returned before
        // overlay is looked at; null means no step remains.
        return !w2.a.d.c("ONCE_CHECK_PRIVACY_STATEMENT") ? PrivacyStatementActivity.class :
                onboardingStepChecker.needsVpnSetup() ? onboardingStepChecker.resolveActivityClass(StringResources.VpnSetupActivity) :
                        onboardingStepChecker.needsAutoResetPermission() ? onboardingStepChecker.resolveActivityClass(StringResources.AutoResetPermissionActivity) :
                                onboardingStepChecker.needsLocationPermission() ? onboardingStepChecker.resolveActivityClass(StringResources.LocationPermissionActivity) :
                                        !onboardingStepChecker.isCheckDue("ONCE_CHECK_ACTIVITY_RECOGNITION_PERMISSION") || !onboardingStepChecker.needsActivityRecognitionPermission() ? (!onboardingStepChecker.isCheckDue("ONCE_CHECK_OVERLAY_PERMISSION") || !onboardingStepChecker.needsOverlayPermission()) ? (!onboardingStepChecker.isCheckDue("ONCE_CHECK_ACCESSIBILITY_SETUP") || !onboardingStepChecker.needsAccessibilitySetup()) ? onboardingStepChecker.needsChildEducation() ? onboardingStepChecker.resolveActivityClass(StringResources.ChildEducationActivity) :
                                                onboardingStepChecker.needsBatteryOptimizationSetup() ? onboardingStepChecker.resolveActivityClass(StringResources.BatteryPermissionSetupActivity) : null :
                                                onboardingStepChecker.resolveActivityClass(StringResources.AccessibilitySetupActivity) :
                                                onboardingStepChecker.resolveActivityClass(StringResources.OverlayPermissionActivity) :
                                                onboardingStepChecker.resolveActivityClass(StringResources.ActivityRecognitionPermissionActivity);
    }
}
