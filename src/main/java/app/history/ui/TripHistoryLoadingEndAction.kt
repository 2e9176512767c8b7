/*
 * Rx Action that hides the trip history progress indicator when it runs, passing null as the
 * second argument.
 */
package app.history.ui

import com.dallenia.safepath.family.core.activity.history.TripHistoryActivity
import io.reactivex.functions.Action

class TripHistoryLoadingEndAction(private val activity: TripHistoryActivity): Action {

    override fun run() {
        activity.setProgressVisible(false, null)
    }
}
