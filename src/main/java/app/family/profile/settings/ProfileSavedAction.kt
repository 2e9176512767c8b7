/*
 * Runs after a profile save completes. It logs success and refreshes the name and
 * push-notification text for profileId.
 */
package app.family.profile.settings

import io.reactivex.functions.Action

class ProfileSavedAction(val profileFragment: ProfileSettingsFragment,
                         val profileId: String) : Action {
    override fun run() {
        profileFragment.analytics.logEvent("EditProfileSuccess")
        profileFragment.updateName(profileId)
        profileFragment.setPushNotificationsText(profileId)
        // The avatar is refreshed with null only when avatarUpdated is false.
        if (!profileFragment.avatarUpdated) {
            profileFragment.updateAvatar(profileId, null)
        }
        profileFragment.setProgressVisible(false)
    }
}
