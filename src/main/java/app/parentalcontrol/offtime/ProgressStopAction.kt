/*
 * An action that hides the activity's progress indicator; ProgressStartConsumer is the matching
 * step that shows it.
 */
package app.parentalcontrol.offtime

import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.OffTimesActivity
import io.reactivex.functions.Action

class ProgressStopAction(val activity: OffTimesActivity): Action {
    override fun run() {
        activity.setProgressVisible(false, null)
    }
}
