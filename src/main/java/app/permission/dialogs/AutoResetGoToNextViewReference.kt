/*
 * Wraps the static goToNextView as a (Profile) -> Unit bound to one activity, so a profile result
 * leads to the next screen.
 */
package app.permission.dialogs

import com.dallenia.safepath.family.core.activity.permission.AutoResetPermissionActivity
import com.dallenia.safepath.family.core.data.model.Profile

class AutoResetGoToNextViewReference(
    private val activity: AutoResetPermissionActivity
) : ((Profile) -> Unit) {

    override fun invoke(profile: Profile) {
        AutoResetPermissionActivity.goToNextView(activity, profile)
    }
}
