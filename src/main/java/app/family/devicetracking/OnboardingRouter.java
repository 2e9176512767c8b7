package app.family.devicetracking;

/**
 * Decides which onboarding and permission screens a start still has to show, and records those
 * the user has been through. getStartupActivity gives the next screen to open, empty when none is
 * left.
 */
public interface OnboardingRouter {

    boolean shouldShowVpnSetup();

    boolean shouldShowLocationPermission();

    boolean shouldShowActivityRecognitionPermission();

    boolean shouldShowChildEducation();

    boolean shouldShowOverlayPermission();

    boolean shouldShowBatteryOptimizationSetup();

    boolean shouldShowAutoResetPermission();

    boolean shouldShowAccessibilitySetup();

    void markActivityRecognitionPermissionChecked();

    void markVpnSetupChecked();

    void markChildEducationChecked();

    void markOverlayPermissionChecked();

    void markPrivacyStatementChecked();

    void markAutoResetPermissionChecked();

    void markBatteryOptimizationChecked();

    void markAccessibilitySetupChecked();

    io.reactivex.Maybe<Class<? extends s2.b.k.f>> getStartupActivity();

    // The names below are the same questions under the names some callers use.

    default boolean needsVpnSetup() {
        return shouldShowVpnSetup();
    }

    default boolean needsLocationPermission() {
        return shouldShowLocationPermission();
    }

    default boolean needsActivityRecognitionPermission() {
        return shouldShowActivityRecognitionPermission();
    }

    default boolean needsChildEducation() {
        return shouldShowChildEducation();
    }

    default boolean needsOverlayPermission() {
        return shouldShowOverlayPermission();
    }

    default boolean needsBatteryOptimizationSetup() {
        return shouldShowBatteryOptimizationSetup();
    }

    default boolean needsAutoResetPermission() {
        return shouldShowAutoResetPermission();
    }

    default boolean needsAccessibilitySetup() {
        return shouldShowAccessibilitySetup();
    }

    default io.reactivex.Maybe<Class<? extends s2.b.k.f>> nextStep() {
        return getStartupActivity();
    }
}
