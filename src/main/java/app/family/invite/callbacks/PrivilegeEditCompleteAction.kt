/*
 * Completes a privilege edit by hiding progress, then logging PrivilegeTypeUpdatedSuccess followed
 * by EditProfileSuccess, in that order.
 */
package app.family.invite.callbacks

import com.dallenia.safepath.family.core.activity.invite.PrivilegeEditActivity
import com.dallenia.safepath.family.core.data.model.ProfileType
import io.reactivex.functions.Action

class PrivilegeEditCompleteAction (
        private val activity : PrivilegeEditActivity,
        type : ProfileType
    ) : Action {
    override fun run() {
        activity.setProgressVisible(false, null)
        activity.analytics.logEvent("PrivilegeTypeUpdatedSuccess")
        activity.analytics.logEvent("EditProfileSuccess")
    }
}
