/*
 * Completion callback for a profile update. It hides the fragment's progress indicator, then logs
 * two success analytics events in a fixed order.
 */
package app.profile.settings

import io.reactivex.functions.Action

class HideLoadingAction(
            private val fragment: ProfileSettingsFragment
    ) : Action {
        override fun run() {
            fragment.setProgressVisible(false)
            fragment.analytics.logEvent("PrivilegeTypeUpdatedSuccess")
            fragment.analytics.logEvent("EditProfileSuccess")
        }
    }
