/*
 * Rx Action that hides the location history progress indicator when it runs, passing null as the
 * second argument.
 */
package app.history.ui

import com.dallenia.safepath.family.core.activity.history.LocationHistoryActivity
import io.reactivex.functions.Action

class LocationHistoryLoadingEndAction(private val activity: LocationHistoryActivity): Action {

    override fun run() {
        activity.setProgressVisible(false, null)
    }
}
