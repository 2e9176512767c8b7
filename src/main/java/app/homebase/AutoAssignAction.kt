/*
 * Runs after the auto-assign setting is saved and opens the next onboarding screen by string id.
 */
package app.homebase

import app.R
import com.dallenia.safepath.family.core.activity.homebase.HomeBaseAutoAssignDevicesActivity
import io.reactivex.functions.Action

class AutoAssignAction(private val activity: HomeBaseAutoAssignDevicesActivity,
                       private val autoAssign: Boolean) : Action {
    override fun run() {
        timber.log.Timber.i("Homebase is set to auto-assign: $autoAssign")
        // The screen is chosen from the switch's current checked state. The constructor's
        // autoAssign flag is only logged.
        if (activity.binding.autoAssignSwitch.isChecked) {
            activity.startActivityById(R.string.HomeBaseOnboardingCompleteActivity)
        } else {
            activity.startActivityById(R.string.HomeBaseNewDeviceWarningActivity)
        }
    }
}
