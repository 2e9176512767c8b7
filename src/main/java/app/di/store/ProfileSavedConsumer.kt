/*
 * Success handler for the profile save that SubmitClickListener starts. It logs a
 * ProfileCreatedSuccess analytics event, hides the progress that ShowProgressConsumer showed, and
 * opens the smartphone invite screen for the saved profile. The event is sent only when a logger
 * exists and analytics is enabled, but the screen change happens either way.
 */
package app.di.store

import android.os.Bundle
import app.analytics.userprops.FirebaseEventLogger
import app.device.settings.DeviceSettings
import com.dallenia.safepath.family.core.data.model.Profile
import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.profile.TmobilePrivilegeChooserActivity
import io.reactivex.functions.Consumer

class ProfileSavedConsumer<T>(private val activity: TmobilePrivilegeChooserActivity,
                              private val profile: Profile) : Consumer<T> {
  override fun accept(t: T) {
    // T is unconstrained, but the emitted value must be a Profile or this cast throws
    // ClassCastException; its id, not the constructor's profile, goes into the extras.
    val savedProfile = t as Profile
    val bundle = Bundle()
    bundle.putString("ProfileType", "Adult")
    bundle.putString("PrivilegeType", "Viewer")
    // The image parameter comes from the pre-save profile and the avatar selected in the activity.
    bundle.putString("ProfileImage",
        activity.analytics.screenNameFor(profile.imageUrl, activity.profileAvatarSelected))
    val analytics = activity.analytics
    analytics.ensureLogger()
    val logger = analytics.logger
    if (logger != null) {
      // Any logger other than FirebaseEventLogger makes this cast throw.
      val firebaseLogger = logger as FirebaseEventLogger
      // Only send the event when analytics is enabled
      if (firebaseLogger.settings.isAnalyticsEnabled()) {
        firebaseLogger.firebaseAnalytics.logEvent("ProfileCreatedSuccess", bundle)
        if (DeviceSettings.isDebugLoggingEnabled()) {
          timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "ProfileCreatedSuccess")
          for (key in bundle.keySet()) {
            timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                "ProfileCreatedSuccess", key, bundle.get(key))
          }
        }
      }
    }
    activity.setProgressVisible(false, null)
    val extras = Bundle()
    extras.putBoolean("EXTRA_ONBOARDING_FLOW", activity.onboardingFlowExtra)
    extras.putBoolean("EXTRA_FROM_MAIN", activity.fromMain)
    extras.putString("EXTRA_PROVISION_IDENTIFIER", activity.provisionIdentifier)
    extras.putLong("EXTRA_PROFILE_ID", savedProfile.id)
    activity.startActivityWithExtras(R.string.InviteSmartphoneActivity, extras, -1)
  }
}
