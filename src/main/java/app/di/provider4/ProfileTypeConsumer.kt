/*
 * Decides where the user goes after the invite privacy statement, based on the received profile's
 * type. Each supported type walks an ordered list of onboarding checks and completes with the
 * first screen still needed. When no check applies, it marks the privacy statement as checked,
 * opens the main activity and finishes this one. A null value does nothing, and a null type or
 * ordinals 2, 3 or above 4 only log an error.
 */
package app.di.provider4

import com.dallenia.safepath.family.core.data.model.Profile
import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.privacy.TmobilePrivacyStatementInviteActivity
import io.reactivex.functions.Consumer

internal class ProfileTypeConsumer<T>(
        private val activity: TmobilePrivacyStatementInviteActivity
) : Consumer<T> {

    override fun accept(it: T) {
        // A null emission is ignored without logging. A non-null value that is not a Profile
        // throws at the cast.
        if (it != null) {
            it as Profile
            // Routed by the ordinal of the profile's ProfileType
            when (it.type?.ordinal) {
                // Ordinal 1 has the longest chain, eight checks from VPN setup to child education,
                // and the first true check wins. For example, if VPN setup is done but auto-reset
                // is needed, AutoResetPermissionActivity is chosen even if later checks are also
                // true.
                1 ->
                    when {
                        activity.onboardingRouter.needsVpnSetup() -> activity.completeWithResult(R.string.VpnSetupActivity)
                        activity.onboardingRouter.needsAutoResetPermission() -> activity.completeWithResult(R.string.AutoResetPermissionActivity)
                        activity.onboardingRouter.needsLocationPermission() -> activity.completeWithResult(R.string.LocationPermissionActivity)
                        activity.onboardingRouter.needsBatteryOptimizationSetup() -> activity.completeWithResult(R.string.BatteryPermissionSetupActivity)
                        activity.onboardingRouter.needsActivityRecognitionPermission() -> activity.completeWithResult(R.string.ActivityRecognitionPermissionActivity)
                        activity.onboardingRouter.needsOverlayPermission() -> activity.completeWithResult(R.string.OverlayPermissionActivity)
                        activity.onboardingRouter.needsAccessibilitySetup() -> activity.completeWithResult(R.string.AccessibilitySetupActivity)
                        activity.onboardingRouter.needsChildEducation() -> activity.completeWithResult(R.string.ChildEducationActivity)
                        else -> {
                            // Reached only when all eight checks are false.
                            activity.onboardingRouter.markPrivacyStatementChecked()
                            activity.openMainActivity()
                            activity.finish()
                        }
                    }
                // Ordinals 0 and 4 share a five-step chain with the same relative order. It skips
                // the VPN, accessibility and child education steps.
                0, 4 -> {
                    when {
                        activity.onboardingRouter.needsAutoResetPermission() -> activity.completeWithResult(R.string.AutoResetPermissionActivity)
                        activity.onboardingRouter.needsLocationPermission() -> activity.completeWithResult(R.string.LocationPermissionActivity)
                        activity.onboardingRouter.needsBatteryOptimizationSetup() -> activity.completeWithResult(R.string.BatteryPermissionSetupActivity)
                        activity.onboardingRouter.needsActivityRecognitionPermission() -> activity.completeWithResult(R.string.ActivityRecognitionPermissionActivity)
                        activity.onboardingRouter.needsOverlayPermission() -> activity.completeWithResult(R.string.OverlayPermissionActivity)
                        else -> {
                            // Reached only when all five checks are false, and it ends the same
                            // way as the ordinal 1 branch.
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
}
