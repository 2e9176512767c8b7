/*
 * RxJava completion action for a profile save that hides the fragment's progress indicator, then
 * logs two analytics success events.
 */
package app.family.profile.settings

import io.reactivex.functions.Action

class ProfileSaveCompleteAction(
    val fragment: ProfileSettingsFragment
) : Action {
    override fun run() {
        fragment.setProgressVisible(false)
        fragment.analytics.logEvent("PrivilegeTypeUpdatedSuccess")
        fragment.analytics.logEvent("EditProfileSuccess")
    }
}
