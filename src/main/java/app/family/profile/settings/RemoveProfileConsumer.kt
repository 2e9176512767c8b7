/*
 * Handles a successful profile removal. It logs analytics and hides progress, then either forces a
 * logout when the removed profile was the user's own, or schedules a confirmation snackbar and
 * returns to the main screen.
 */
package app.family.profile.settings

import android.app.Application
import app.core.SessionManager
import app.ui.slider.SnackbarScheduler
import com.dallenia.safepath.family.core.R
import com.dallenia.safepath.family.core.data.model.Profile
import io.reactivex.functions.Consumer

/**
 * Helper class to consume removal of profile by display feedback [ProfileSettingsFragment]
 */
class RemoveProfileConsumer(
    private val fragment: ProfileSettingsFragment,
    private val profile: Profile
) : Consumer<Boolean> {
    override fun accept(isOwnProfile: Boolean) {
        fragment.analytics.logEvent("RemoveProfileSuccess")
        fragment.setProgressVisible(false)
        if (isOwnProfile) {
            // remove own profile
            SessionManager.forceLogout()
        } else {
            // If the fragment is detached, context is null and only the analytics event and the
            // progress change take effect.
            fragment.context?.let {
                // The application context is used so that the scheduler outlives this fragment,
                // which startMainActivity leaves.
                val application = it.applicationContext as Application
                val message = fragment.getString(R.string.profile_settings_remove_profile_toast_message, profile.name)
                val scheduler = SnackbarScheduler(application, message)
                // Registered on the application, so its callbacks see activities started after
                // this fragment is gone.
                application.registerActivityLifecycleCallbacks(scheduler.lifecycleCallbacks)
                // Posts the scheduler's dismiss action 1000 ms later on the scheduler's handler.
                scheduler.handler.postDelayed(scheduler.dismissAction, 1000L)
                fragment.startMainActivity(true)
            }
        }
    }
}
