/*
 * Sends the privacy statement activity to the next onboarding screen, chosen by the ordinal of the
 * profile type. Each branch checks the router's should-show flags in a fixed order and opens the
 * first screen that applies. When none applies, it marks the privacy statement as checked, opens
 * the main activity and finishes. Ordinal 1 checks VPN setup first and adds accessibility and
 * child education at the end. Ordinals 0 and 4 share a shorter list, and any other ordinal or a
 * null type only logs an error.
 */
package app.onboarding.profile

import app.resources.StringResources as Screen
import com.dallenia.safepath.family.core.activity.privacy.PrivacyStatementActivity
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Consumer

class ProfileRouteConsumer<T>(val activity: PrivacyStatementActivity): Consumer<T> {

    override fun accept(t: T) {
        // Branches on the ordinal of the profile's ProfileType
        when ((t as Profile).type?.ordinal) {
            1 -> {
                when {
                    // The order sets priority: if both VPN setup and location permission are
                    // pending, only VpnSetupActivity is opened here.
                    activity.onboardingRouter.shouldShowVpnSetup() -> activity.navigateAfterOnboarding(Screen.VpnSetupActivity)
                    activity.onboardingRouter.shouldShowAutoResetPermission() -> activity.navigateAfterOnboarding(Screen.AutoResetPermissionActivity)
                    activity.onboardingRouter.shouldShowLocationPermission() -> activity.navigateAfterOnboarding(Screen.LocationPermissionActivity)
                    activity.onboardingRouter.shouldShowBatteryOptimizationSetup() -> activity.navigateAfterOnboarding(Screen.BatteryPermissionSetupActivity)
                    activity.onboardingRouter.shouldShowActivityRecognitionPermission() -> activity.navigateAfterOnboarding(Screen.ActivityRecognitionPermissionActivity)
                    activity.onboardingRouter.shouldShowOverlayPermission() -> activity.navigateAfterOnboarding(Screen.OverlayPermissionActivity)
                    activity.onboardingRouter.shouldShowAccessibilitySetup() -> activity.navigateAfterOnboarding(Screen.AccessibilitySetupActivity)
                    activity.onboardingRouter.shouldShowChildEducation() -> activity.navigateAfterOnboarding(Screen.ChildEducationActivity)
                    else -> {
                        // Reached only when every check above returns false; finish closes this
                        // activity after the main activity is opened.
                        activity.onboardingRouter.markPrivacyStatementChecked()
                        activity.openMainActivity()
                        activity.finish()
                    }
                }
            }
            0, 4 -> {
                when {
                    activity.onboardingRouter.shouldShowAutoResetPermission() -> activity.navigateAfterOnboarding(Screen.AutoResetPermissionActivity)
                    activity.onboardingRouter.shouldShowLocationPermission() -> activity.navigateAfterOnboarding(Screen.LocationPermissionActivity)
                    activity.onboardingRouter.shouldShowBatteryOptimizationSetup() -> activity.navigateAfterOnboarding(Screen.BatteryPermissionSetupActivity)
                    activity.onboardingRouter.shouldShowActivityRecognitionPermission() -> activity.navigateAfterOnboarding(Screen.ActivityRecognitionPermissionActivity)
                    activity.onboardingRouter.shouldShowOverlayPermission() -> activity.navigateAfterOnboarding(Screen.OverlayPermissionActivity)
                    else -> {
                        activity.onboardingRouter.markPrivacyStatementChecked()
                        activity.openMainActivity()
                        activity.finish()
                    }
                }
            }
            else -> timber.log.Timber.e("Profile type is not available")
        }
    }
}
