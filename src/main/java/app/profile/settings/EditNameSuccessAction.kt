/*
 * Runs when a name update completes. It logs success and shows the new name in both labels, and it
 * redraws the name-based avatar only when no photo avatar has been saved.
 */
package app.profile.settings

import io.reactivex.functions.Action

class EditNameSuccessAction(private val fragment: ProfileSettingsFragment, private val profileNewName: String)
  : Action {
  override fun run() {
    fragment.analytics.logEvent("EditProfileSuccess")
    fragment.setName(profileNewName)
    fragment.setReceiveOwnPushText(profileNewName)
    if (!fragment.avatarChanged) {
      fragment.updateAvatar(profileNewName, null)
    }
    fragment.setProgressVisible(false)
  }
}
