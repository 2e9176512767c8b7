/*
 * Finishes profile removal once the follow-up check emits a Boolean. It logs success and hides
 * progress. When the value is true it forces a logout. Otherwise it builds a snackbar scheduler
 * with the removal message, registers its callbacks on the application, posts its delayed action
 * and opens the main activity.
 */
package app.profile.settings

import android.app.Application
import app.core.SessionManager
import app.ui.slider.SnackbarScheduler
import com.dallenia.safepath.family.core.data.model.Profile
import com.valsaro.familycontrols.R
import io.reactivex.functions.Consumer

class RemoveProfileConsumer<T>(private val fragment: ProfileSettingsFragment, private val profile: Profile) :
    Consumer<T> {
  override fun accept(ownProfile: T) {
    fragment.analytics.logEvent("RemoveProfileSuccess")
    fragment.setProgressVisible(false)
    if (ownProfile as Boolean) {
      SessionManager.forceLogout()
    } else {
      // When the fragment has no context, nothing past the progress step runs.
      fragment.context?.let {
        // Lifecycle callbacks can only be registered on the Application, hence the cast of the
        // application context.
        val application = it.applicationContext as Application
        val text = fragment.getString(R.string.profile_settings_remove_profile_toast_message,
                                      profile.name)
        val scheduler = SnackbarScheduler(application, text)
        application.registerActivityLifecycleCallbacks(scheduler.lifecycleCallbacks)
        // shows the message after a short delay
        scheduler.handler.postDelayed(scheduler.dismissAction, 1000L)
        fragment.startMainActivity(true)
      }
    }
  }
}
