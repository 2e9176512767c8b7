/*
 * Click handler for the privilege submit button. When the view model allows the activity's chosen
 * profileType, it logs a SubmitPrivilegesBtn event, loads the profile, sets its type and saves it.
 * ShowProgressConsumer, ProfileSavedConsumer and RegistrationErrorConsumer handle the start,
 * success and failure of that save. Otherwise it shows the maximum-viewers error and saves
 * nothing.
 */
package app.di.store

import android.os.Bundle
import android.view.View
import app.analytics.userprops.FirebaseEventLogger
import app.device.settings.DeviceSettings
import com.dallenia.safepath.family.core.data.model.Profile
import com.valsaro.familycontrols.R
import com.valsaro.familycontrols.activity.profile.TmobilePrivilegeChooserActivity

class SubmitClickListener(private val activity: TmobilePrivilegeChooserActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    val enabled = activity.privilegeChooserViewModel.isEnabledFor(activity.profileType)
    val privilegeType = activity.profileType.name
    val bundle = Bundle()
    if (enabled) {
      bundle.putString("PrivilegeType", privilegeType)
      val analytics = activity.analytics
      analytics.ensureLogger()
      val logger = analytics.logger
      if (logger != null) {
        val firebaseLogger = logger as FirebaseEventLogger
        // Only send the event when analytics is enabled
        if (firebaseLogger.settings.isAnalyticsEnabled()) {
          firebaseLogger.firebaseAnalytics.logEvent("SubmitPrivilegesBtn", bundle)
          if (DeviceSettings.isDebugLoggingEnabled()) {
            timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", "SubmitPrivilegesBtn")
            for (key in bundle.keySet()) {
              timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]",
                  "SubmitPrivilegesBtn", key, bundle.get(key))
            }
          }
        }
      }

      val profile: Profile = activity.profileViewModel.loadProfile()
      // The type picked in the chooser replaces whatever type the loaded profile had before it is
      // saved.
      profile.type = activity.profileType
      // Saving runs in the background and results arrive on the main thread.
      // The disposable is kept in the activity's disposables.
      activity.disposables.add(activity.profileViewModel.saveProfile(profile, activity)
          .subscribeOn(activity.schedulerProvider.defaultDispatcher())
          .observeOn(activity.schedulerProvider.ioDispatcher())
          .doOnSubscribe(ShowProgressConsumer(activity))
          .subscribe(ProfileSavedConsumer(activity, profile), RegistrationErrorConsumer(activity)))
    } else {
      // RegistrationErrorConsumer uses this same message for SUBSCRIPTION_FEATURE_NOT_ALLOWED, but
      // here it is shown before any save is attempted.
      activity.findById(
          activity.getString(R.string.error_maximum_number_of_viewers_reached))
    }
  }
}
