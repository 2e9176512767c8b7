/*
 * An Rx completion action that reloads the activity's existing off times once the stream finishes.
 */
package app.parentalcontrol.offtime

import com.dallenia.safepath.family.core.activity.parentalcontrol.offtime.OffTimesActivity
import io.reactivex.functions.Action

class OffTimesFinishAction(val activity: OffTimesActivity) : Action {
    override fun run() {
        activity.loadExistingOffTimes()
    }
}
