package app.family.profile.settings

import u2.d.e0.a

class ProfileSaveCompleteAction(
    val fragment: ProfileSettingsFragment
) : a {
    /**
     * Hides the progress indicator first, then logs both success events.
     */
    override fun run() {
        fragment.setProgressVisible(false)
        fragment.analytics.logEvent("PrivilegeTypeUpdatedSuccess")
        fragment.analytics.logEvent("EditProfileSuccess")
    }
}
