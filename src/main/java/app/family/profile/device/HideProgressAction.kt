/*
 * Rx action that hides the activity's progress indicator, passing null as the second argument.
 */
package app.family.profile.device

import com.dallenia.safepath.family.core.activity.profile.device.ProfileDevicesActivity
import io.reactivex.functions.Action

class HideProgressAction constructor(private val activity: ProfileDevicesActivity) : Action {
    override fun run() {
        activity.setProgressVisible(false, null)
    }
}
