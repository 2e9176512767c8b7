/*
 * Hides the hotspot activity's progress indicator when run, passing null as the second argument.
 */
package app.homebase

import com.dallenia.safepath.family.core.activity.homebase.HomeBaseConnectHotspotActivity
import io.reactivex.functions.Action

class ConnectCancelAction(private val activity: HomeBaseConnectHotspotActivity) : Action {
    override fun run() {
        activity.setProgressVisible(false, null)
    }
}
