/*
 * Hides the auto-assign screen's progress indicator, undoing AutoAssignProgressConsumer.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseAutoAssignDevicesActivity
import io.reactivex.functions.Action

class HideProgressAction(private val activity: HomeBaseAutoAssignDevicesActivity) : Action {
    override fun run() {
        activity.setProgressVisible(false, null)
    }
}
